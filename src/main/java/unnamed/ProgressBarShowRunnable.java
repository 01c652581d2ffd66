/*
 * Runnable that performs the delayed show of a ContentLoadingProgressBar through its own
 * show-state fields.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public class ProgressBarShowRunnable implements Runnable {

    final ContentLoadingProgressBar progressBar;

    public ProgressBarShowRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // The pending-show flag is cleared first; if the bar was dismissed in the meantime, it
        // stays hidden.
        progressBar.mPostedShow = false;
        if (!progressBar.mDismissed) {
            // Records when the bar became visible, so a later hide can measure how long it was
            // shown.
            progressBar.mStartTime = System.currentTimeMillis();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
