package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.MessageIntentSpanListener;

/**
 * The text of a system notice row: the notice with links, an optional icon on its left.
 */
public class MessageListSystemInfoContentView extends MessageItemTextView {

    public MessageListSystemInfoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }

    /**
     * 0 shows no icon.
     */
    public void setLeftInfoIcon(int iconRes) {
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setMessageIntentSpanClickLisener(MessageIntentSpanListener listener) {
        setOnMessageIntentSpanLisener(listener);
    }
}
