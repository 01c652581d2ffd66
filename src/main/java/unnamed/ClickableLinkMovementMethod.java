/*
 * Sends taps on ClickableSpan text to the span, after every touch first goes to a LinkTouchHelper.
 * There are two lazily created shared instances, one with a selectable helper and one without.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends BaseLinkMovementMethod {
    private final LinkTouchHelper helper;
    private static LinkMovementMethod sSelectableMethod;
    private static LinkMovementMethod sNonSelectableMethod;

    private ClickableLinkMovementMethod(boolean selectable) {
        helper = new LinkTouchHelper(selectable);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        helper.onTouchEvent(widget, buffer, event);

        // Only DOWN and UP are mapped to a text offset; every other action returns false.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing total padding and adding
            // scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            // DOWN over a span is consumed without a click so that its UP also comes here. Only UP
            // calls onClick, on the first span found at the offset.
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                }
                return true;
            }
        }

        return false;
    }

    public static MovementMethod getInstance() {
        // Created on the first call and reused on later calls.
        if (sSelectableMethod == null)
            sSelectableMethod = new ClickableLinkMovementMethod(true);

        return sSelectableMethod;
    }

    public static MovementMethod getNonSelectableInstance() {
        if (sNonSelectableMethod == null)
            sNonSelectableMethod = new ClickableLinkMovementMethod(false);

        return sNonSelectableMethod;
    }
}
