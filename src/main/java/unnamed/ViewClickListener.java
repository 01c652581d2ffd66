/*
 * A click handler that reveals the page's text. It sets the text-shown flag, then refreshes the
 * text view, then notifies the page through onTextShown.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

public class ViewClickListener implements View.OnClickListener {
    final ShowImageViewPagerItemView view;

    public ViewClickListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The clicked View parameter shadows the field, so the page is reached as this.view. The
        // clicked view itself is never read.
        ShowImageViewPagerItemView.setTextShown(this.view, true);
        ShowImageViewPagerItemView.updateTextView(this.view);
        this.view.onTextShown();
    }
}
