package com.tencent.wework.common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import unnamed.ISpanClickListener;
import unnamed.WeixinLinkHandler;

/**
 * Finds the web addresses, mail addresses and phone numbers of a text (by the Linkify mask) and
 * makes them links of the app's look: coloured, not underlined, optionally in their own font
 * size. A tap goes to the span listener; a url it does not take is left alone.
 */
public class WwLinkify {

    /**
     * bgColor is the pressed (selected) link's background: it becomes the listener's highlight
     * colour when the listener is the text view. fontSize 0 keeps the text's size.
     */
    public static void addLinks(SpannableStringBuilder text, int mask, int linkColor, int bgColor, int fontSize,
                                ISpanClickListener listener) {
        if (mask == 0 || text.length() == 0) {
            return;
        }
        // The app's own links first: texts marked as intent links (notices' actions).
        if ((mask & WeixinLinkHandler.INTENT_LINK_MASK) != 0) {
            WeixinLinkHandler.addIntentLinks(text, linkColor, listener);
        }
        if (!Linkify.addLinks(text, mask & ~WeixinLinkHandler.INTENT_LINK_MASK)) {
            return;
        }
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new LinkSpan(urlSpan.getURL(), linkColor, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (fontSize > 0) {
                text.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (listener instanceof TextView) {
            ((TextView) listener).setHighlightColor(bgColor);
        }
    }

    private static class LinkSpan extends ClickableSpan {
        private final String url;
        private final int color;
        private final ISpanClickListener listener;

        LinkSpan(String url, int color, ISpanClickListener listener) {
            this.url = url;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onUrlClick(url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
