/*
 * Runs the given Runnable only when a user lookup by ID returns error code 0. Other codes skip it,
 * and the returned users are not inspected.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

public class UserLoadedCallback implements IGetUserByIdCallback {
    final MessageListFragment fragment;
    final Runnable runnable;

    public UserLoadedCallback(MessageListFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        if (errorCode == 0) {
            runnable.run();
        }
    }
}
