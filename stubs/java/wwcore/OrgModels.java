// Stand-in for the native core's model conversion (outside code): builds the app's Department and
// User models, with their protobuf info, from the org tree of the data file.
package wwcore;

import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.util.List;

public final class OrgModels {

    /** UserDepartmentInfo.attr bit of the user's main department. */
    public static final long DEPT_ATTR_MAIN = 16L;

    private OrgModels() {
    }

    public static Department department(CoreData.Dept d) {
        Org org = Core.get().org();
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = d.id;
        info.parentDepartmentRemoteId = org.department(d.parentId) == null ? 0L : d.parentId;
        info.name = d.name == null ? "" : d.name;
        info.partyType = d.unit ? Department.PARTY_TYPE_GUIDANCE_UNIT : Department.PARTY_TYPE_NORMAL;
        info.childDepartmentCount = org.children(d.id).size();
        info.hasSon = info.childDepartmentCount > 0;
        info.userCount = org.subtreeMembers(d.id).size();
        return new Department(info);
    }

    public static Department[] departments(List<CoreData.Dept> list) {
        Department[] result = new Department[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = department(list.get(i));
        }
        return result;
    }

    public static User user(CoreData.OrgUser u) {
        Org org = Core.get().org();
        WwUser.User info = new WwUser.User();
        info.remoteId = u.vid;
        info.corpid = Core.get().data().corp.corpId;
        info.acctid = nonNull(u.acctid);
        info.name = nonNull(u.name);
        info.englishName = nonNull(u.englishName);
        info.mobile = nonNull(u.mobile);
        info.job = nonNull(u.job);
        info.email = nonNull(u.mail);
        info.gender = u.gender;
        info.remark = com.tencent.weworklocal.foundation.logic.ContactService.remarkOf(u.vid);
        long main = org.mainDepartmentOf(u.vid);
        List<Long> ids = org.departmentsOf(u.vid);
        info.userDeptInfoList = new WwUser.UserDepartmentInfo[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            WwUser.UserDepartmentInfo dept = new WwUser.UserDepartmentInfo();
            dept.partyid = ids.get(i);
            dept.job = nonNull(u.job);
            dept.attr = ids.get(i) == main ? DEPT_ATTR_MAIN : 0L;
            dept.dispOrder = u.order;
            info.userDeptInfoList[i] = dept;
        }
        info.mainDepartmentId = main;
        info.isDeptHidden = u.deptHidden;
        info.isValid = true;
        return new User(info);
    }

    public static User[] users(List<CoreData.OrgUser> list) {
        User[] result = new User[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = user(list.get(i));
        }
        return result;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
