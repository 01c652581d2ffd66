/*
 * A runnable that sets the image page's progress view to VISIBLE when it runs. As a Runnable, it
 * can be posted to run later rather than called directly.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

// 显示进度条。
public class ShowProgressRunnable implements Runnable {
    final ShowImageViewPagerItemView view;

    public ShowProgressRunnable(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ShowImageViewPagerItemView.getProgressView(this.view).setVisibility(View.VISIBLE);
    }
}
