package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Fits the face (emoji picture) spans of a text to the text view's type size, so faces stand as
 * high as the letters around them.
 */
public class TextFaceHelper {

    public static void applyFaces(SpannableStringBuilder text, TextView view) {
        int size = Math.round(view.getTextSize());
        for (ImageSpan face : text.getSpans(0, text.length(), ImageSpan.class)) {
            Drawable drawable = face.getDrawable();
            if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                int width = Math.round(size * drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
                drawable.setBounds(0, 0, width, size);
            }
        }
    }
}
