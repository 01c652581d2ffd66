/*
 * Single-method contract for asking for runtime permissions and receiving the outcome through a
 * PermissionCallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

public interface PermissionRequester {
    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissions2(String[] params, PermissionCallback callback);
}
