package com.tencent.wework.common.views;

import android.content.Context;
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
}
