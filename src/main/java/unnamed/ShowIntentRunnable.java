/*
 * Runnable that starts the stored intent through AppContext.startActivity, so the launch can be
 * posted to a handler or thread.
 */
package unnamed;

import android.content.Intent;

final class ShowIntentRunnable implements Runnable {
    final Intent intent;

    ShowIntentRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        AppContext.startActivity(this.intent);
    }
}
