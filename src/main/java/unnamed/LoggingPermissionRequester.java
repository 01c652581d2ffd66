/*
 * Decorator that forwards each permission request to the wrapped requester and then logs, under
 * tag dfg, the wrapped class name and this wrapper's hash code.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LoggingPermissionRequester implements PermissionRequester {
    private static final String TAG = "dfg";
    private  PermissionRequester requester;

    public LoggingPermissionRequester(PermissionRequester requester) {
        this.requester = requester;
    }

    @Override
    public void requestPermissions2(@NonNull String[] params, PermissionCallback callback) {
        requester.requestPermissions2(params, callback);
        // Runs right after delegating returns, not when the callback fires.
        DebugLog.debug(TAG, requester.getClass().getSimpleName() + " request:" + hashCode());

    }
}
