/*
 * Fluent builder: the constructor wraps the activity's requester from PermissionFragmentFactory in
 * a logging decorator, withPermissions records permission names, and request passes them with the
 * callback; withPermissions must be called first.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

public class PermissionBuilder {
    private String[] permissions;
    private LoggingPermissionRequester requester;

    public PermissionBuilder(Activity activity) {

        this.requester = new LoggingPermissionRequester(PermissionFragmentFactory.create(activity));
    }

    public PermissionBuilder withPermissions(Permission... perms) {
        // Each call replaces the earlier array, so names never accumulate.
        this.permissions = new String[perms.length];
        int select = 0;
        for (Permission p : perms) {
            permissions[select++] = p.permissionName;
        }
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request(PermissionCallback callback) {
        // requester is always set by the constructor, so this throws only when withPermissions was
        // never called.
        if (requester == null || permissions == null) {
            throw new IllegalArgumentException("fragment or params permission is null");
        }
        requester.requestPermissions2(permissions, callback);
    }
}
