package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The unit search's data source, made by the login module's UnitSearchRepositoryProvider: the
 * paths of a user's departments (root first, "/" between the names), asked of the core once and
 * then kept in a MapCache, so that after the next login the search rows show them at once.
 * DepartmentManager.getPathsByDepartment takes one along.
 */
public class UnitSearchRepository {
    private static final String TAG = "UnitSearchRepository";
    private final MapCache cache = new MapCache();

    /** The user's main department path: callback gets (path, true), or ("", false) when there is none. */
    public void getUserMainDeptPath(User user, Function2<String, Boolean, Unit> callback) {
        getUserDeptPath(user, null, (code, path) -> callback.invoke(path, code == 0));
    }

    /**
     * The path of the user's department whose path holds the search key, else of the main one;
     * callback gets 0 and the path, or -1 (no department) or the core's error code and "".
     */
    public void getUserDeptPath(User user, String searchKey, ContactItem.MainDeptPathCallback callback) {
        String kept = cache.get(user.getRemoteId());
        if (kept != null) {
            callback.onResult(0, choose(kept.split("\n"), searchKey));
            return;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserDepartmentsChain(user, (errorCode, paths) -> {
                    if (errorCode != 0 || paths == null || paths.length == 0) {
                        Logger2.w(TAG, "getUserDeptPath", user.toStringVidName(), errorCode);
                        callback.onResult(errorCode == 0 ? -1 : errorCode, "");
                        return;
                    }
                    String[] texts = new String[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        texts[i] = joinPath(paths[i]);
                    }
                    cache.put(user.getRemoteId(), TextUtils.join("\n", texts));
                    callback.onResult(0, choose(texts, searchKey));
                });
    }

    private static String choose(String[] texts, String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            for (String text : texts) {
                if (text.toLowerCase().contains(searchKey.toLowerCase())) {
                    return text;
                }
            }
        }
        return texts[0];
    }

    private static String joinPath(Department[] path) {
        StringBuilder sb = new StringBuilder();
        if (path != null) {
            for (Department department : path) {
                if (department == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(department.getName());
            }
        }
        return sb.toString();
    }
}
