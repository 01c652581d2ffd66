package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A centred line of information in the message list (the time of a row).
 */
public class MessageListInfoItemView extends TextView {

    public MessageListInfoItemView(Context context) {
        this(context, null);
    }

    public MessageListInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
