package unnamed;

import android.text.Html;

/**
 * Texts of string resources that carry markup (<b>, <br>, <font>): formatText gives the styled
 * text to show.
 */
public class StringResUtil {

    private StringResUtil() {
    }

    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
