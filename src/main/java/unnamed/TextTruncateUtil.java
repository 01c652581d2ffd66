package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Shortens names for narrow places such as the member grid.
 */
public class TextTruncateUtil {

    private TextTruncateUtil() {
    }

    /**
     * The text cut to the width of maxWide wide (Chinese) characters, a narrow character counting
     * half (its GBK length), with "…" after a cut.
     */
    public static String truncate(String text, int maxWide) throws UnsupportedEncodingException {
        int limit = maxWide * 2;
        if (text.getBytes("GBK").length <= limit) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            width += Math.min(2, ch.getBytes("GBK").length);
            if (width > limit - 1) {
                break;
            }
            builder.append(ch);
            i += Character.charCount(codePoint);
        }
        return builder.append('…').toString();
    }
}
