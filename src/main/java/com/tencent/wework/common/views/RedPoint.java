/*
 * The red unread badge is a pill of white text on red that hides itself at a count of 0 or below.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The red unread badge: hidden at 0, the count up to the maximum, "max+" above it.
 */
public class RedPoint extends TextView {
    private int mUnreadMaxCount = 99;
    private int mUnreadNumber;

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF74C31);
        // A radius of 100dp is more than half of any usual badge height, so the ends become
        // semicircles and a short text gives a circle.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setUnreadNumber(0);
    }

    /** The largest count shown as a number; larger counts show as "max+". */
    public void setmUnreadMaxCount(int maxCount) {
        mUnreadMaxCount = maxCount;
        // Applying the current count again makes the text follow the new maximum straight away.
        setUnreadNumber(mUnreadNumber);
    }

    public void setUnreadNumber(int number) {
        mUnreadNumber = number;
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        // With the maximum at 99, a count of 150 shows "99+" and a count of 99 shows "99".
        setText(number > mUnreadMaxCount ? mUnreadMaxCount + "+" : String.valueOf(number));
        setVisibility(VISIBLE);
    }

    public int getUnreadNumber() {
        return mUnreadNumber;
    }
}
