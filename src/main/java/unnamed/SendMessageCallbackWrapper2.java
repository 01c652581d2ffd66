/*
 * Wraps a caller's send callback around a local send. Progress passes straight through. Before the
 * network step, the message is checked for sensitive words, and SensitiveWordCheckCallback2
 * decides through the native callback whether the send goes on. On the final result it refreshes
 * the message info, shows a toast for two error codes, forwards the result, and adds a count
 * report for one fixed remote id.
 */
package unnamed;

import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

final class SendMessageCallbackWrapper2 implements ILocalSendMessageCallback {
    final ISendMessageCallback callback;
    final Message message;
    final Conversation conversation;

    SendMessageCallbackWrapper2(ISendMessageCallback callback, Message message, Conversation conversation) {
        this.callback = callback;
        this.message = message;
        this.conversation = conversation;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback
    public void onProgress(Message newMsg, long progress, long total) {
        ISendMessageCallback iSendMessageCallback = this.callback;
        if (iSendMessageCallback != null) {
            iSendMessageCallback.onProgress(newMsg, progress, total);
        }
    }

    @Override // com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback
    public void onBeforeNet(int oldErrCode, Conversation conv, Message newMsg, CommonNativeCallback nativeCallback) {
        Logger2.i(MessageManager.TAG, "onBeforeNet, errorCode: " + oldErrCode + ", message: " + String.valueOf(this.message));
        // The check uses the message captured at construction, not newMsg, and passes on the
        // native callback, conversation and old error code so the decision can be made later.
        MessageManager.getInstance().CheckMessageMatchSensitiveWords(this.message.getInfo(), new SensitiveWordCheckCallback2(this, nativeCallback, conv, oldErrCode));
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onResult(int errCode, Conversation conversation, Message message) {
        Logger2.i(MessageManager.TAG, "doSendMessage()->onResult:", Integer.valueOf(errCode), "ConversationID", ConversationID.fromConversation(conversation), "Message");
        Message message2 = message;
        if (message2 != null) {
            // Any failure while refreshing the info is swallowed so the result still reaches the
            // callback.
            try {
                message2.requestInfo();
            } catch (Throwable th) {
            }
        }
        if (errCode != 0) {
            // Codes 27 and 28 show the group-wide and per-person send-ban toasts, and other errors
            // show nothing here.
            switch (errCode) {
                case 27:
                    ToastUtil.showToast(R.string.group_mgr_send_message_failed_for_forbidden_all);
                    break;
                case 28:
                    ToastUtil.showToast(R.string.group_mgr_send_message_failed_for_forbidden_person);
                    break;
            }
        }
        // The caller is notified after any toast and before the report count.
        ISendMessageCallback iSendMessageCallback = this.callback;
        if (iSendMessageCallback != null) {
            iSendMessageCallback.onResult(errCode, conversation, message);
        }
        Conversation conversation2 = conversation;
        // Only a conversation with this exact remote id adds one to the count report.
        if (conversation2 != null && conversation2.getInfo() != null && conversation.getInfo().remoteId == 1688850522843493L) {
            SS.addCountReport(SS.EmCountReportItem.KEFUMSG_VID, 1);
        }
    }
}
