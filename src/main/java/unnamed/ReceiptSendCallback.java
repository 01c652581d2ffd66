/*
 * Logs the outcome of a send with receipt: the error code, the conversation id, and the type and
 * remote id of both the conversation's last message and the new message. It takes no other action,
 * and progress is ignored.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

class ReceiptSendCallback implements ISendMessageCallback {
    final MessageManager host;

    ReceiptSendCallback(MessageManager host) {
        this.host = host;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onResult(int err, Conversation conversation, Message m) {
        // Expects a non-null conversation with info, because lastMessage is read from it directly.
        Logger2.i(MessageManager.TAG, "sendMessageWithReceiption", "onResult", Integer.valueOf(err), "conversationId", Conversation2.getConversationId(conversation), "lastMessageId", MessageItem.getMessageType(conversation.getInfo().lastMessage), MessageItem.getMessageRemoteId(conversation.getInfo().lastMessage), "newMessageId", MessageItem.getMessageType(m), MessageItem.getMessageRemoteId(m));
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onProgress(Message m, long progressed, long total) {
    }
}
