package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.msg.views.MessageListQuoteMessageBaseItemView;

/**
 * Touches on a quote row's text go to the row's gesture detector first; only a double tap is
 * consumed there, everything else goes on to the text view (links, long press).
 */
public class MessageTextTouchListener implements View.OnTouchListener {

    final MessageListQuoteMessageBaseItemView view;

    public MessageTextTouchListener(MessageListQuoteMessageBaseItemView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return MessageListQuoteMessageBaseItemView.getGestureDetector(view).onTouchEvent(event);
    }
}
