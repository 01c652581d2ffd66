/*
 * Delete action of the reference message menu; it runs deleteMessage on the owning callback's
 * view.
 */
package unnamed;

class ReferenceDeleteTask implements Runnable {

    final ReferenceMenuCallback owner;

    ReferenceDeleteTask(ReferenceMenuCallback referenceMenuCallback) {
        this.owner = referenceMenuCallback;
    }

    @Override
    public void run() {
        owner.view.deleteMessage();
    }

}
