package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * A text with an icon before (or after) it, the two a gap apart.
 */
public class SpanTextBuilder {
    private SpanTextBuilder() {
    }

    /** The text with the drawable at its start (iconFirst) or end, gap pixels from it. */
    public static CharSequence build(boolean iconFirst, int gap, CharSequence text, Drawable icon) {
        Drawable spaced = new InsetDrawable(icon, iconFirst ? 0 : gap, 0, iconFirst ? gap : 0, 0);
        spaced.setBounds(0, 0, spaced.getIntrinsicWidth(), spaced.getIntrinsicHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int at = iconFirst ? 0 : builder.length();
        builder.insert(at, " ");
        builder.setSpan(new ImageSpan(spaced), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
