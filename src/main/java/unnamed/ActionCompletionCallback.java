/*
 * Bridges a file check's completion back to a BaseItemActionCallback: only a successful check
 * calls its onActivityLost, which deletes the item's message.
 */
package unnamed;

class ActionCompletionCallback extends FileCheckTask {
    final BaseItemActionCallback actionCallback;

    ActionCompletionCallback(BaseItemActionCallback baseItemActionCallback) {
        this.actionCallback = baseItemActionCallback;
    }

    @Override
    public void onFinished(boolean success) {
        if (success) {
            this.actionCallback.onActivityLost();
        }
    }
}
