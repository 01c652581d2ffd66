/*
 * When run, sets the shared static AccountHelper.pendingRunnable field to null.
 */
package unnamed;

final class ClearPendingRunnable implements Runnable {
    @Override
    public void run() {
        AccountHelper.pendingRunnable = null;
    }
}
