package unnamed;

import android.text.Html;

/**
 * Texts of the resources that carry simple markup (<b>, <br>, <font color>): formatText turns the
 * markup into styled text; a text without markup comes back as it is.
 */
public class TextFormatUtils {

    private TextFormatUtils() {
    }

    public static CharSequence formatText(String text) {
        if (text == null || text.indexOf('<') < 0) {
            return StringUtil.nullToEmpty(text);
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
