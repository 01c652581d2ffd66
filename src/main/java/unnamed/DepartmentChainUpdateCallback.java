/*
 * Builds a slash-separated department path for a user from a parent department chain and stores it
 * on the user. It also stores a second path extended with the user's job text. The chain is walked
 * from its last entry to its first, then the department itself is appended, then the job text for
 * that department. The given callback, if any, is signalled with 0 whether or not the lookup
 * succeeded.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.DepartmentUtil;
import com.tencent.weworklocal.foundation.model.User;

public final class DepartmentChainUpdateCallback implements IGetParentDepartmentsChainCallback {
    final User user;
    final Department department;
    final ICommonResultCallback callback;

    public DepartmentChainUpdateCallback(User user, Department department, ICommonResultCallback iCommonResultCallback) {
        this.user = user;
        this.department = department;
        this.callback = iCommonResultCallback;
    }

    @Override // com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback
    public void onResult(int errorCode, Department[] departmentArr) {
        if (errorCode == 0) {
            Department[] parentDepartentsChain = DataSearchHelper.getParentDepartmentsChain(user, departmentArr, department);
            StringBuilder deptChain = new StringBuilder();
            if (parentDepartentsChain != null) {
                if (parentDepartentsChain.length >= 1) {
                    // Iterates from the end, so the last array entry comes first in the path; e.g.
                    // chain [B, A] and department C give "A/B/C".
                    for (int i = parentDepartentsChain.length - 1; i >= 0; i--) {
                        if (deptChain.length() > 0) {
                            deptChain.append("/");
                        }
                        // An empty name is only logged; it is still appended as its segment.
                        if (StringUtil.isEmpty(parentDepartentsChain[i].getInfo().name)) {
                            Logger2.e("searchHelper", "GetParentDepartmentsChain but some department name is null: ", parentDepartentsChain[i].getRemoteId());
                        }
                        deptChain.append(parentDepartentsChain[i].getInfo().name);
                    }
                }
            }
            // A separator is added only when the chain contributed something, so a null or empty
            // chain gives just the department name.
            if (deptChain.length() > 0) {
                deptChain.append("/");
            }
            deptChain.append(department.getInfo().name);
            String mainDeptPath = deptChain.toString();
            // Job text is joined after the path with a slash; e.g. path "A/C" and job "X" give
            // "A/C/X", and an empty job leaves the path unchanged.
            String jobDeptChain = ContactManager.getJobByPartyId(user, department.getRemoteId());
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(mainDeptPath)) {
                sb.append(mainDeptPath);
            }
            if (!TextUtils.isEmpty(jobDeptChain)) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append(jobDeptChain);
            }
            Logger2.d("searchHelper", "updateChain result ", user.getRemoteId(), user.getName(), sb);
            // Each value is stored only if it passes the validity check; otherwise the setter is
            // not called and a warning is logged.
            if (DepartmentUtil.isDeptChainValid(sb.toString())) {
                user.setFullJobName(sb.toString());
            } else {
                Logger2.w("searchHelper", "updateChain fullJobName is invalid, do not show ", user.getRemoteId(), user.getName());
            }
            if (DepartmentUtil.isDeptChainValid(mainDeptPath)) {
                user.setMainDeptPath(mainDeptPath);
            } else {
                Logger2.w("searchHelper", "updateChain mainDeptPath is invalid, do not show ", user.getRemoteId(), user.getName());
            }
            // The plain path, without the job, is passed on with the department even if it failed
            // the check above.
            ListStateHelper.updateDepartmentPath(department, mainDeptPath);
        } else {
            Logger2.log(Log.WARN, "searchHelper", "GetParentDepartmentsChain errorCode: " + errorCode);
        }
        // Reports 0 even after a failed lookup, so the caller hears back for this user regardless
        // of outcome.
        if (this.callback != null) {
            this.callback.onResult(0);
        }
    }
}
