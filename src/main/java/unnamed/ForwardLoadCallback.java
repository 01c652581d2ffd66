/*
 * Connects a forward-confirmation step to the actual forward. On success it forwards the confirmed
 * message list to the confirmed target using the original send callback. On failure it reports the
 * error to that callback along with the original conversation and message.
 */
package unnamed;

import android.content.Context;

import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

final class ForwardLoadCallback implements ForwardConfirmHelper.ConfirmCallback {
    final Context context;
    final ISendMessageCallback callback;
    final Conversation conversation;
    final Message message;

    ForwardLoadCallback(Context context, ISendMessageCallback callback, Conversation conversation, Message message) {
        this.context = context;
        this.callback = callback;
        this.conversation = conversation;
        this.message = message;
    }

    @Override // unnamed.ForwardConfirmHelper.ConfirmCallback
    public void onResult(int errCode, ForwardConfirmHelper.ConfirmResult result) {
        // When there is no callback, the failure is dropped without notice.
        if (errCode != 0) {
            ISendMessageCallback iSendMessageCallback = this.callback;
            if (iSendMessageCallback != null) {
                iSendMessageCallback.onResult(errCode, this.conversation, this.message);
                return;
            }
            return;
        }
        // The list is turned into an array because forwardMessages takes an array.
        MessageManager.forwardMessages(this.context, result.getTarget(), AppContext.toArray(result.getMessageList()), this.callback);
    }
}
