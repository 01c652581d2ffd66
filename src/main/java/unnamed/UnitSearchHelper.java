package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

/**
 * Loads the path texts of the picker's search rows in multi-unit mode: a user's main department
 * path, and a department's chain of parents. Results come back on the thread the core answers on
 * (the main thread).
 */
public class UnitSearchHelper {
    private static final String TAG = "UnitSearchHelper";

    /**
     * The path of the user's department that holds the search key, else of the main one. The
     * callback gets (true, item, path) or (false, item, "").
     */
    public void loadMainDeptPath(ContactItem item, ContactSelectAdapter.ResultWithTextCallback callback, String searchKey) {
        if (item == null || item.mUser == null) {
            callback.onResult(false, item, "");
            return;
        }
        Logger2.d(TAG, "setUserMainDeptPath remoteId", item.mUser.getRemoteId());
        item.loadMainDeptPath(searchKey, (errorCode, path) -> callback.onResult(errorCode == 0, item, path));
    }

    /**
     * The department's parents, root first, "/" between their names. The callback gets
     * (true, item, path) or, when the chain cannot be loaded, (false, item, "").
     */
    public void loadDeptChainPath(ContactItem item, ContactSelectAdapter.ResultWithTextCallback callback) {
        Department department = item.mDepartment;
        if (department == null) {
            callback.onResult(false, item, "");
            return;
        }
        DepartmentManager.getInstance().GetParentDepartmentsChain(department, (errorCode, departments) -> {
            if (errorCode != 0 || departments == null) {
                Logger2.w(TAG, "setDeptChainPath", department.getRemoteId(), errorCode);
                callback.onResult(false, item, "");
                return;
            }
            StringBuilder path = new StringBuilder();
            for (Department parent : departments) {
                if (parent == null || parent.getRemoteId() == department.getRemoteId()) {
                    continue;
                }
                if (path.length() > 0) {
                    path.append("/");
                }
                path.append(parent.getInfo().name);
            }
            callback.onResult(true, item, path.toString());
        });
    }
}
