package unnamed;

/**
 * Reports the created conversation id through onDone, 1500 ms after a successful create.
 */
class NotifyDoneTask implements Runnable {
    final long val$conversationId;
    final ConversationResultCallback this$2;

    NotifyDoneTask(ConversationResultCallback this$2, long conversationId) {
        this.this$2 = this$2;
        this.val$conversationId = conversationId;
    }

    @Override
    public void run() {
        this.this$2.this$1.owner.owner.resultCallback.onDone(this.val$conversationId);
    }
}
