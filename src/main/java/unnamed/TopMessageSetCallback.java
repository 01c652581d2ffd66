/*
 * User lookup callback for a top-message set item. It runs the supplied task only when the lookup
 * reports code 0; the users and the stored item are not read.
 */
package unnamed;

import com.tencent.wework.msg.model.TopMessageRoomMessageItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

public class TopMessageSetCallback implements IGetUserByIdCallback {
    final TopMessageRoomMessageItem item;
    final Runnable runnable;

    public TopMessageSetCallback(TopMessageRoomMessageItem topMessageRoomMessageItem, Runnable runnable) {
        this.item = topMessageRoomMessageItem;
        this.runnable = runnable;
    }

    @Override
    public void onResult(int i, User[] userArr) {
        if (i == 0) {
            this.runnable.run();
        }
    }
}
