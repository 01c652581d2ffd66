/*
 * Receives one page of file history messages for a conversation, caches it on the host
 * MessageManager, and tells the listener where to continue and whether more pages remain.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

class FileHistoryCallback implements IGetHistoryMessageCallback {
    final MessageManager host;
    final Conversation2 conversation;
    final int minCount;
    final MessageManager.MessageReturnCallback listener;

    FileHistoryCallback(MessageManager host, Conversation2 conversation, int minCount, MessageManager.MessageReturnCallback listener) {
        this.host = host;
        this.conversation = conversation;
        this.minCount = minCount;
        this.listener = listener;
    }

    @Override // com.tencent.weworklocal.foundation.callback.IGetHistoryMessageCallback
    public void onResult(int errCode, Message[] messages) {
        Logger2.i(MessageManager.TAG, "preRequestFileMessageList", "onResult", Integer.valueOf(errCode), Integer.valueOf(messages == null ? 0 : messages.length));
        ToastUtil.showDebugToast("File req errorCode: " + errCode + " lenth: " + (messages == null ? 0 : messages.length), 0);
        // Caching runs before any null check, so a null array is passed on too.
        this.host.cacheFileMessages(this.conversation.getId(), this.conversation.getConversationType(), messages);
        // The last element is the point to continue from, and a null or empty result gives null.
        Message next = (messages == null || messages.length <= 0) ? null : messages[messages.length - 1];
        // A full page means more may exist: with minCount 20, 20 messages gives true, 19 gives
        // false, and null gives false.
        boolean isHaveMore = messages != null && messages.length >= this.minCount;
        // Error code 16 ends paging even when the page was full.
        if (errCode == 16) {
            isHaveMore = false;
        }
        MessageManager.MessageReturnCallback messageReturnCallback = this.listener;
        if (messageReturnCallback != null) {
            messageReturnCallback.onReturn(next, isHaveMore, null);
        }
    }
}
