/*
 * Failure action given by LinkChatUsersReadyRunnable to ConversationManager.checkUsersForChat;
 * running it reports -100 and invalid ids through the link opener's result callback.
 */
package unnamed;

class InvalidIdsErrorRunnable implements Runnable {
    final LinkChatUsersReadyRunnable owner;

    InvalidIdsErrorRunnable(final LinkChatUsersReadyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.resultCallback.onError(-100, "invalid ids");
    }
}
