package unnamed;

import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The default movement of a message text: a tap on a link clicks it (on the up), touches
 * elsewhere are not taken, so the row's own gestures and long press go on; the text never
 * scrolls.
 */
public class FlexibleMovementMethod extends BaseLinkMovementMethod {

    private static FlexibleMovementMethod sInstance;

    private final LinkTouchHelper helper = new LinkTouchHelper(true);

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new FlexibleMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        helper.onTouchEvent(widget, buffer, event);

        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClickableSpan span = LinkTouchHelper.spanAt(widget, buffer, event);
        if (span == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            span.onClick(widget);
        }
        return true;
    }
}
