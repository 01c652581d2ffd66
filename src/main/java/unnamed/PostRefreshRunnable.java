/*
 * Runnable that calls PostDetailActivity.refresh on the held activity when run, so a refresh can
 * be passed wherever a Runnable is expected.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;

public class PostRefreshRunnable implements Runnable {
    final PostDetailActivity activity;
    public PostRefreshRunnable(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        PostDetailActivity.refresh(activity);
    }
}
