package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;

/**
 * Opens the created conversation's message list. It is posted only when the owner has no link
 * message.
 */
class OpenMessageListTask implements Runnable {
    final long val$conversationId;
    final ConversationResultCallback this$2;

    OpenMessageListTask(ConversationResultCallback this$2, long conversationId) {
        this.this$2 = this$2;
        this.val$conversationId = conversationId;
    }

    @Override
    public void run() {
        MessageListActivity.openConversation(this.val$conversationId, 6, false);
    }
}
