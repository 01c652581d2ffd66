package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * Stores the first user lookup in slot 0 of the shared holder, then runs onReady.
 */
class FirstUsersCallback implements IGetUserByIdCallback {
    final Runnable val$onReady;
    final User[][] val$resultHolder;
    final LinkChatOpener val$this$0;

    FirstUsersCallback(LinkChatOpener linkChatOpener, User[][] resultHolder, Runnable runnable) {
        this.val$this$0 = linkChatOpener;
        this.val$resultHolder = resultHolder;
        this.val$onReady = runnable;
    }

    @Override
    public void onResult(int flag, User[] users) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", Integer.valueOf(flag));
        // A null or empty result becomes an empty array, so slot 0 holds no null once this has
        // run.
        if (users == null || users.length <= 0) {
            this.val$resultHolder[0] = new User[0];
        } else {
            this.val$resultHolder[0] = users;
        }
        this.val$onReady.run();
    }
}
