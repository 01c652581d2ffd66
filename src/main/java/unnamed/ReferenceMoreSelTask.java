/*
 * Multi-select action of the reference message menu; it puts the owner's view into selection
 * state.
 */
package unnamed;

class ReferenceMoreSelTask implements Runnable {
    final ReferenceMenuCallback owner;

    ReferenceMoreSelTask(ReferenceMenuCallback referenceMenuCallback) {
        this.owner = referenceMenuCallback;
    }

    public void run() {
        this.owner.view.updateSelectionState(true);
    }
}
