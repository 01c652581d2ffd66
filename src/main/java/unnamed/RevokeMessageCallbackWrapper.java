/*
 * Wraps an optional revoke callback: it forwards each result, shows a failure toast when
 * failedType is nonzero, then posts a message-revoke event on the event center whether the revoke
 * failed or not.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

public class RevokeMessageCallbackWrapper implements IRevokeMessageCallback {
    final IRevokeMessageCallback callback;
    final MessageListBaseItemView itemView;

    public RevokeMessageCallbackWrapper(MessageListBaseItemView messageListBaseItemView, IRevokeMessageCallback iRevokeMessageCallback) {
        this.itemView = messageListBaseItemView;
        this.callback = iRevokeMessageCallback;
    }

    @Override
    public void onResult(int failedType, Message message) {
        // The wrapped callback is optional; when it is null, forwarding is skipped and the toast
        // and event still happen.
        if (this.callback != null) {
            this.callback.onResult(failedType, message);
        }
        if (failedType != 0) {
            ToastUtil.showToast(R.string.message_revoke_failed);
        }
        // Posted after the inner callback and toast, on success and failure alike.
        AppContext.getEventCenter().post("topic_message_list_message_revoke", 103, 0, 0, null);
    }
}
