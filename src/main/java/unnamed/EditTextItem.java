package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input row of a form with the rules of its field: at most a number of characters and only the
 * characters an allowed pattern matches. Typed input the rules refuse is dropped and the listener
 * hears why (REASON_TOO_LONG, REASON_BAD_CHAR).
 */
public class EditTextItem extends EditText {
    /** The input would pass the most characters the field takes. */
    public static final int REASON_TOO_LONG = 2;
    /** The input holds characters the field does not take. */
    public static final int REASON_BAD_CHAR = 3;

    /** Hears input the item refused, with the reason. */
    public interface FilterListener {
        void onFilter(int reasonCode);
    }

    public EditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The field's rules: maxLength characters at most; allowedChar (a regular expression of one
     * character, null for any) for every character typed.
     */
    public void setFilter(final int maxLength, final String allowedChar, final FilterListener listener) {
        setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (allowedChar == null || c.matches(allowedChar)) {
                    kept.append(c);
                }
            }
            int reason = kept.length() < end - start ? REASON_BAD_CHAR : 0;
            int room = maxLength - (dest.length() - (dend - dstart));
            if (kept.length() > room) {
                kept.setLength(Math.max(0, room));
                reason = REASON_TOO_LONG;
            }
            if (reason == 0) {
                return null;
            }
            listener.onFilter(reason);
            return kept;
        }});
    }

    /** The text typed, without spaces around it. */
    public String getValue() {
        return getText().toString().trim();
    }
}
