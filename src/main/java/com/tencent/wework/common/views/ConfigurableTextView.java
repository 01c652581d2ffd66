package com.tencent.wework.common.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * The app's text view: a TextView whose look the screens configure (style, size, drawables).
 */
public class ConfigurableTextView extends TextView {

    public ConfigurableTextView(Context context) {
        super(context);
    }

    public ConfigurableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigurableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows head then tail in the given width: the tail (e.g. a file name's end and extension)
     * always shows whole, the head is cut with an ellipsis where both don't fit. A width of 0 (not
     * laid out yet) shows both uncut.
     */
    public void setText(CharSequence head, CharSequence tail, int width) {
        CharSequence end = tail == null ? "" : tail;
        CharSequence start = head == null ? "" : head;
        if (width > 0) {
            float room = width - getPaddingLeft() - getPaddingRight() - getPaint().measureText(end, 0, end.length());
            start = TextUtils.ellipsize(start, getPaint(), Math.max(0f, room), TextUtils.TruncateAt.END);
        }
        setText(TextUtils.concat(start, end));
    }

    /** The text last given to setText(text, width), cut again by updateEllipsizeWidth. */
    private CharSequence mEllipsizeText;

    /**
     * Shows the text cut with an ellipsis where it runs past the view's line limit (setMaxLines)
     * at that width, and keeps it for updateEllipsizeWidth. A width of 0 or less (not laid out
     * yet) shows it uncut.
     */
    public void setText(CharSequence text, int width) {
        mEllipsizeText = text == null ? "" : text;
        setText(ellipsize(mEllipsizeText, width));
    }

    /** Cuts the text kept by setText(text, width) again for the new width. */
    public void updateEllipsizeWidth(int width) {
        if (mEllipsizeText != null) {
            setText(ellipsize(mEllipsizeText, width));
        }
    }

    private CharSequence ellipsize(CharSequence text, int width) {
        int room = width - getPaddingLeft() - getPaddingRight();
        int maxLines = getMaxLines();
        if (room <= 0 || maxLines <= 0) {
            return text;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), room, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int start = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        CharSequence last = TextUtils.ellipsize(TextUtils.concat(text.subSequence(start, end).toString().trim(), "\u2026"),
                getPaint(), room, TextUtils.TruncateAt.END);
        return TextUtils.concat(text.subSequence(0, start), last);
    }
}
