package unnamed;

import com.tencent.wework.msg.views.MessageListCommonItemView;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * A revoke started by a message row: the row's progress is closed, then the caller's callback
 * gets the result.
 */
public class RevokeMessageCallback implements IRevokeMessageCallback {
    final MessageListCommonItemView itemView;
    final IRevokeMessageCallback callback;

    public RevokeMessageCallback(MessageListCommonItemView itemView, IRevokeMessageCallback callback) {
        this.itemView = itemView;
        this.callback = callback;
    }

    @Override
    public void onResult(int failedType, Message message) {
        itemView.dismissProgress();
        if (callback != null) {
            callback.onResult(failedType, message);
        }
    }
}
