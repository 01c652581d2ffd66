/*
 * Stores the result of the first user lookup in slot 0 of a holder array shared with
 * SecondUsersCallback, which fills slot 1, then runs onReady. A null or empty result becomes an
 * empty array, so slot 0 is non-null once this returns. The flag is only logged.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

class FirstUsersCallback implements IGetUserByIdCallback {
    final Runnable onReady;
    final User[][] resultHolder;
    final LinkChatOpener owner;

    FirstUsersCallback(LinkChatOpener owner, User[][] resultHolder, Runnable onReady) {
        this.owner = owner;
        this.resultHolder = resultHolder;
        this.onReady = onReady;
    }

    @Override
    public void onResult(int flag, User[] users) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", Integer.valueOf(flag));
        if (users == null || users.length <= 0) {
            this.resultHolder[0] = new User[0];
        } else {
            this.resultHolder[0] = users;
        }
        this.onReady.run();
    }
}
