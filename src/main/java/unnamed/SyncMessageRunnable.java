/*
 * Runnable that DismissLoadingRunnable schedules to trigger MessageSyncer.syncMessage.
 */
package unnamed;

class SyncMessageRunnable implements Runnable {
    final DismissLoadingRunnable outer;

    SyncMessageRunnable(DismissLoadingRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MessageSyncer.syncMessage();
    }
}
