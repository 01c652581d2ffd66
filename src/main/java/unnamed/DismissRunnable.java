/*
 * A Runnable that calls onDialogDismissed on its owning callback when it runs.
 */
package unnamed;

class DismissRunnable implements Runnable {
    final FileCheckResultCallback2 owner;

    DismissRunnable(FileCheckResultCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onDialogDismissed();
    }
}
