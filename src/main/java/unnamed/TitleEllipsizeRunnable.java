package unnamed;

import com.tencent.wework.msg.views.MessageListQuoteInnterContentView;

/**
 * Fits the quote title to the view's new width.
 */
public class TitleEllipsizeRunnable implements Runnable {

    final MessageListQuoteInnterContentView view;

    public TitleEllipsizeRunnable(MessageListQuoteInnterContentView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MessageListQuoteInnterContentView.rebuildTitle(view);
    }
}
