/*
 * A runnable that clears the page's text-shown flag and then sets its text view to GONE, so the
 * flag and the view end up in agreement.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

// 隐藏文字。
public class TextHideRunnable implements Runnable {
    final ShowImageViewPagerItemView view;

    public TextHideRunnable(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ShowImageViewPagerItemView.setTextShown(this.view, false);
        this.view.mTextView.setVisibility(View.GONE);
    }
}
