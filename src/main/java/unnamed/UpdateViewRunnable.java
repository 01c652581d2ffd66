/*
 * Posted by ShareVideoViewModel.onVoipEvent to rerun its updateView on the main thread.
 */
package unnamed;

 class UpdateViewRunnable implements Runnable {
    final ShareVideoViewModel owner;

    UpdateViewRunnable(ShareVideoViewModel viewModel) {
        owner = viewModel;
    }

    @Override
    public void run() {
        owner.updateView();
    }
}
