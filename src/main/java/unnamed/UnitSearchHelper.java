package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.model.InvisibleUserCallback;
import com.tencent.wework.login.model.SetUserMainDeptPathCallback;
import com.tencent.wework.login.model.UnitSearchRepositoryProvider;
import com.tencent.wework.login.model.VisibleUserCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

/**
 * Loads the path texts of the picker's search rows in multi-unit mode: a user's main department
 * path, and a department's chain of parents. Results come back on the thread the core answers on
 * (the main thread).
 */
public class UnitSearchHelper {
    private static final String TAG = "UnitSearchHelper";

    private UnitSearchRepository repository;

    /** The repository of this helper, made on first use. */
    public UnitSearchRepository getRepositoryOf() {
        if (repository == null) {
            repository = UnitSearchRepositoryProvider.INSTANCE.invoke();
        }
        return repository;
    }

    /**
     * The user's main department path: for a user of the signed-in corp through the repository
     * (kept after the first load), for another corp's user, whose departments are not visible, the
     * path the user carries. The callback gets (true, item, path) or (false, item, "").
     */
    public void loadMainDeptPath(ContactItem item, ContactSelectAdapter.ResultWithTextCallback callback, String searchKey) {
        if (item == null || item.mUser == null) {
            callback.onResult(false, item, "");
            return;
        }
        User user = item.mUser;
        Logger2.d(TAG, "setUserMainDeptPath remoteId", user.getRemoteId(), "key", searchKey);
        new SetUserMainDeptPathCallback(new VisibleUserCallback(this, user, item, callback),
                new InvisibleUserCallback(user, callback, item, new ListStateHelper(user)))
                .invoke(AccountUtil.isCurrentEnterpriseUser(user));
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
