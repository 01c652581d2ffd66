package com.tencent.wework.common.views;

import android.content.Context;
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
}
