package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.MessageIntentSpanListener;
import unnamed.WeixinLinkHandler;

/**
 * The text of a system notice row: the notice with links, an optional icon on its left.
 */
public class MessageListSystemInfoContentView extends MessageItemTextView {

    /** A notice's actions are intent links (see WeixinLinkHandler). */
    public MessageListSystemInfoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addAutoLinkMask(WeixinLinkHandler.INTENT_LINK_MASK);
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
