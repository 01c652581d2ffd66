package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The selection check box of a list row (the chat's multi-select). The row handles the taps, so
 * the box itself takes none.
 */
public class CommonListCheckBox extends CheckBox {

    public CommonListCheckBox(Context context) {
        this(context, null);
    }

    public CommonListCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
