/*
 * Validates a fetched user, then waits for its ListStateHelper before the permission check. A
 * non-zero code, a missing user or info, or an invalid user each fail with -100 and a distinct
 * message. Otherwise a deferred collects the helper either straight from ListStateHelper.obtain or
 * from a later UserInfoUpdateListener update, and PermissionCheckDoneCallback is attached to it.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;

final class UserInfoCallback implements IGetUserCallback {
    final OpenApiJsUtil.ResultCallback failCallback;
    final UserSceneType sceneType;
    final OpenApiJsUtil.UserSceneCallback doneCallback;
    final long vid;

    UserInfoCallback(final OpenApiJsUtil.ResultCallback failCallback, final UserSceneType sceneType, final long vid, final OpenApiJsUtil.UserSceneCallback doneCallback) {
        this.failCallback = failCallback;
        this.sceneType = sceneType;
        this.vid = vid;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onResult(final int n, final User user) {
        if (n != 0) {
            this.failCallback.onFail(-100, "server error, unknown " + n);
            return;
        }
        if (user == null || user.getInfo() == null) {
            this.failCallback.onFail(-100, "server error, user not found");
            return;
        }
        if (!user.getInfo().isValid) {
            this.failCallback.onFail(-100, "server error, user invalid");
            return;
        }
        final Deferred deferredObject = new DeferredObject<>();
        final ListStateHelper state = ListStateHelper.obtain(user, new UserInfoUpdateListener(this, deferredObject), this.sceneType, false);
        // Both this path and the listener check isPending, so the deferred is resolved once, by
        // whichever supplies a helper first.
        if (state != null && deferredObject.isPending()) {
            deferredObject.resolve(state);
        }
        deferredObject.done(new PermissionCheckDoneCallback(this, user));
    }
}
