/*
 * Turns one page of a department's users into type-1 ContactItem rows. It reports them to the
 * ContactCallback under the department captured at construction, together with the users' remote
 * ids in the same order.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

final class SubDepartmentUsersCallback implements IGetDepartmentUsersCallback {
    final DepartmentContactHelper.ContactCallback callback;
    final Department department;

    SubDepartmentUsersCallback(DepartmentContactHelper.ContactCallback contactCallback, Department department) {
        this.callback = contactCallback;
        this.department = department;
    }

    @Override
    public void onResult(int code, User[] users) {
        try {
            List<ContactItem> list = new ArrayList<>(100);
            long[] filterRemoteIds = null;
            if (users != null) {
                filterRemoteIds = new long[users.length];
                int i;
                int cnt = 0;
                for (User user : users) {
                    list.add(new ContactItem(1, user, false));
                    // i holds cnt + 1 only briefly, so filterRemoteIds[n] is always the id of
                    // users[n].
                    i = cnt + 1;
                    filterRemoteIds[cnt] = user.getInfo().remoteId;
                    cnt = i;
                }
            }
            Logger2.d("getServiceSubDepartmentUsers", code, "getServiceSubDepartmentUsers listCnt =", list.size());
            if (this.callback != null) {
                // The service's code passes through unchanged, even when users is null and the
                // list is empty. These rows get no parent department, unlike
                // buildChildDeptAndUsers.
                this.callback.onGetContactAndDepartments(code, this.department, list, filterRemoteIds);
            }
        } catch (Throwable err) {
            // An exception, such as a user without info or one thrown by the callback, is logged
            // and not rethrown.
            Logger2.w("ContactDataHelper", "getServiceSubDepartmentUsers: ", err);
        }
    }
}
