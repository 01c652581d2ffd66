/*
 * Final step of UserInfoCallback: once the deferred yields a ListStateHelper, it fails with a
 * permission error when OpenApiJsUtil.isUserInfoHidden says so for the owner's vid. Otherwise it
 * passes the user, the helper and the scene type to the owner's done callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.User;

class PermissionCheckDoneCallback implements DoneCallback {
    final UserInfoCallback owner;
    final User user;

    PermissionCheckDoneCallback(final UserInfoCallback owner, final User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onDone(final Object o) {
        // UserInfoCallback and UserInfoUpdateListener resolve the deferred only with
        // ListStateHelper values, so this cast holds.
        this.checkPermission((ListStateHelper)o);
    }

    public void checkPermission(final ListStateHelper listStateHelper) {
        if (OpenApiJsUtil.isUserInfoHidden(this.owner.vid, listStateHelper)) {
            this.owner.failCallback.onFail(-100, "user info disallowed, no permission");
            return;
        }
        this.owner.doneCallback.onDone(this.user, listStateHelper, this.owner.sceneType);
    }
}
