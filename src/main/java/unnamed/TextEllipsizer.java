package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

/**
 * Splits a text into the lines it takes at a width, at most maxLines of them; when it needs more,
 * the last line ends in the ellipsis followed by the suffix.
 */
public class TextEllipsizer {

    /**
     * Adds one entry per shown line to lines (the caller clears it first).
     * A width of 0 or less leaves lines empty.
     */
    public static void ellipsize(CharSequence text, int width, TextPaint paint, int maxLines,
                                 String ellipsis, CharSequence suffix, List<CharSequence> lines) {
        if (text == null || width <= 0 || maxLines <= 0) {
            return;
        }
        CharSequence tail = suffix == null ? "" : suffix;

        Layout whole = layout(TextUtils.concat(text, tail), paint, width);
        if (whole.getLineCount() <= maxLines) {
            CharSequence all = TextUtils.concat(text, tail);
            for (int i = 0; i < whole.getLineCount(); i++) {
                lines.add(lineOf(all, whole, i));
            }
            return;
        }

        Layout body = layout(text, paint, width);
        for (int i = 0; i < maxLines - 1; i++) {
            lines.add(lineOf(text, body, i));
        }

        // The last line: as much of the rest as fits before the ellipsis and the suffix.
        int start = body.getLineStart(maxLines - 1);
        CharSequence rest = text.subSequence(start, text.length());
        float room = width - paint.measureText(ellipsis) - paint.measureText(tail, 0, tail.length());
        int end = room > 0 ? paint.breakText(rest, 0, rest.length(), true, room, null) : 0;
        CharSequence last = rest.subSequence(0, end);
        int newline = TextUtils.indexOf(last, '\n');
        if (newline >= 0) {
            last = last.subSequence(0, newline);
        }
        lines.add(TextUtils.concat(last, ellipsis, tail));
    }

    private static Layout layout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setIncludePad(false)
                .build();
    }

    private static CharSequence lineOf(CharSequence text, Layout layout, int line) {
        int start = layout.getLineStart(line);
        int end = layout.getLineEnd(line);
        // A line's own line break is left out; the caller joins lines with "\n".
        if (end > start && text.charAt(end - 1) == '\n') {
            end--;
        }
        return text.subSequence(start, end);
    }
}
