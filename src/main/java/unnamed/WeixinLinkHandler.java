package unnamed;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The links of a notice's text that lead into the app (intent links). wrapAsLink marks a text as
 * one; a text view whose link mask holds INTENT_LINK_MASK (256) shows each marked text as a link
 * (addIntentLinks), and a tap on it comes back to the view's MessageIntentSpanListener with the
 * link's text as the span name.
 */
public class WeixinLinkHandler {

    public static final int INTENT_LINK_MASK = 256;

    private static final String LINK_START = "<intent>";
    private static final String LINK_END = "</intent>";

    /** The text marked as an intent link. */
    public static String wrapAsLink(String text) {
        return LINK_START + text + LINK_END;
    }

    /**
     * Turns every marked text into a link of that colour, without underline, and drops the marks.
     * A tap goes to listener.onIntentClick with an intent of no target and the link's text.
     */
    public static void addIntentLinks(SpannableStringBuilder text, int linkColor, ISpanClickListener listener) {
        int start = indexOf(text, LINK_START, 0);
        while (start >= 0) {
            int end = indexOf(text, LINK_END, start + LINK_START.length());
            if (end < 0) {
                return;
            }
            text.delete(end, end + LINK_END.length());
            text.delete(start, start + LINK_START.length());
            end -= LINK_START.length();
            String name = text.subSequence(start, end).toString();
            text.setSpan(new IntentLinkSpan(name, linkColor, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = indexOf(text, LINK_START, end);
        }
    }

    private static int indexOf(CharSequence text, String mark, int from) {
        return text.toString().indexOf(mark, from);
    }

    private static class IntentLinkSpan extends ClickableSpan {
        private final String name;
        private final int color;
        private final ISpanClickListener listener;

        IntentLinkSpan(String name, int color, ISpanClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onIntentClick(new Intent(), name);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
