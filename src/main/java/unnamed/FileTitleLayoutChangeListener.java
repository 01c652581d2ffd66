/*
 * Re-fits the title of a quoted file whenever a layout pass gives its view a new width, and keeps
 * the quote view it refreshes.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListQuoteInnterFileView;

/**
 * Fits the quoted file's title again when the title view's width changes.
 */
public class FileTitleLayoutChangeListener implements View.OnLayoutChangeListener {

    final MessageListQuoteInnterFileView view;

    public FileTitleLayoutChangeListener(MessageListQuoteInnterFileView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width counts: moving from 0..200 to 10..210 keeps the width at 200, so
        // a move or a height-only change skips the refresh.
        if (right - left != oldRight - oldLeft) {
            MessageListQuoteInnterFileView.refreshTitle(view);
        }
    }
}
