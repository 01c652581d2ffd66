/*
 * Runs the delayed sensitive-word notice by adding it as a local message to the conversation held
 * by the send wrapper two levels up.
 */
package unnamed;

class AddLocalMessageRunnable implements Runnable {
    final SensitiveWordCheckCallback2 parent;

    AddLocalMessageRunnable(SensitiveWordCheckCallback2 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        MessageManager.getInstance().addLocalMessage(this.parent.parent.conversation, MessageManager.buildSensitiveWordMessage());
    }
}
