package unnamed;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Link movement of the message texts: taking focus selects no link (the platform's method selects
 * the first or last one).
 */
public class BaseLinkMovementMethod extends LinkMovementMethod {

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);
    }
}
