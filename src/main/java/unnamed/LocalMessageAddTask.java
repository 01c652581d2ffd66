/*
 * Adds the sensitive-word notice to the serial forward's conversation as a local message.
 * SensitiveWordCheckCallback runs it 500 ms after rejecting the send.
 */
package unnamed;

class LocalMessageAddTask implements Runnable {
    final SensitiveWordCheckCallback parent;

    LocalMessageAddTask(SensitiveWordCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MessageManager.getInstance().addLocalMessage(
                parent.parent.conversation,
                MessageManager.buildSensitiveWordMessage());
    }
}
