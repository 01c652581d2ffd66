/*
 * Wraps a fragment's start-transition listener call in a Runnable so it can be posted and run
 * later.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class StartTransitionRunnable implements Runnable {
    final androidx.fragment.app.Fragment fragment;

    public StartTransitionRunnable(Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.callStartTransitionListener();
    }
}
