/*
 * User lookup callback for a top-message removal item. It runs the supplied task only when the
 * lookup reports code 0; the returned users and the stored item are not read.
 */
package unnamed;

import com.tencent.wework.msg.model.TopMessageRoomDeleteMessageItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

public class TopMessageDeleteCallback implements IGetUserByIdCallback {
    final TopMessageRoomDeleteMessageItem item;
    final Runnable runnable;

    public TopMessageDeleteCallback(TopMessageRoomDeleteMessageItem topMessageRoomDeleteMessageItem, Runnable runnable) {
        this.item = topMessageRoomDeleteMessageItem;
        this.runnable = runnable;
    }

    @Override
    public void onResult(int i, User[] userArr) {
        if (i == 0) {
            this.runnable.run();
        }
    }
}
