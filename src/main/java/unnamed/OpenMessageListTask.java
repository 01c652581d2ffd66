/*
 * Opens the message list for the stored conversation id when run, which happens on the main thread
 * after the delay it was posted with.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;

class OpenMessageListTask implements Runnable {
    final long conversationId;
    final ConversationResultCallback callback;

    OpenMessageListTask(ConversationResultCallback callback, long conversationId) {
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        MessageListActivity.openConversation(this.conversationId, 6, false);
    }
}
