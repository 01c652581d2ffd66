/*
 * Runnable that AppDetailListCallback posts to the UI thread. It logs the app-detail fetch error
 * code and reports success or failure to the outer callback.
 */
package unnamed;

class AppDetailErrorRunnable implements Runnable {
    final AppDetailListCallback outer;
    final int errorCode;

    AppDetailErrorRunnable(AppDetailListCallback outer, int errCode) {
        this.outer = outer;
        this.errorCode = errCode;
    }

    @Override
    public void run() {
        Logger2.i("WwMainActivity", "fetchCorpAppDetailListFromDBToCache errorCode:" + errorCode);
        // An error code of 0 reports true, and any other code reports false.
        this.outer.callback.onResult(errorCode == 0);
    }
}
