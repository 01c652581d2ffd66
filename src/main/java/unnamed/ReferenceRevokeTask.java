/*
 * Revoke action of the reference message menu, added when the view can revoke; it runs doRevoke on
 * that view.
 */
package unnamed;

class ReferenceRevokeTask implements Runnable {

    final ReferenceMenuCallback owner;

    ReferenceRevokeTask(ReferenceMenuCallback referenceMenuCallback) {
        this.owner = referenceMenuCallback;
    }

    @Override
    public void run() {
        owner.view.doRevoke();
    }

}
