package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of a quote's quoted messages: one child view per quoted message, top to bottom.
 */
public class MessageListMultipleMessageContentItemView extends LinearLayout {

    public MessageListMultipleMessageContentItemView(Context context) {
        this(context, null);
    }

    public MessageListMultipleMessageContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
