/*
 * Fills slot 1 of the shared users array with the result of the scene 4 lookup in
 * EnterpriseChatOpener.startChat, then runs the readiness check.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

class MemberUsersCallback implements IGetUserByIdCallback {
    final EnterpriseChatOpener owner;
    final User[][] usersHolder;
    final Runnable onAllLoaded;

    MemberUsersCallback(EnterpriseChatOpener owner, User[][] usersHolder, Runnable onAllLoaded) {
        this.owner = owner;
        this.usersHolder = usersHolder;
        this.onAllLoaded = onAllLoaded;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", errorCode);
        // A null or empty result still sets an empty array, so the readiness check is not left
        // waiting; the error code is only logged.
        if (users != null && users.length > 0) {
            usersHolder[1] = users;
        }
        else {
            usersHolder[1] = new User[0];
        }

        onAllLoaded.run();
    }
}
