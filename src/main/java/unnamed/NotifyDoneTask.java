/*
 * When run, reports completion with the conversation id to the result callback reached through the
 * creating task's owner chain.
 */
package unnamed;

class NotifyDoneTask implements Runnable {
    final long conversationId;
    final ConversationResultCallback callback;

    NotifyDoneTask(ConversationResultCallback callback, long conversationId) {
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        this.callback.task.owner.owner.resultCallback.onDone(this.conversationId);
    }
}
