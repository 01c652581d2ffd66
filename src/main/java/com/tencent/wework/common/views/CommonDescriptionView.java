/*
 * Builds a vertical block in code, with no layout file: a grey 14sp title over a dark 16sp content
 * text, both as wide as the block, 4dp apart, inside 16dp side padding and 12dp top and bottom
 * padding. setTitle and setContent only pass their text to the matching child.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled block of text on a profile page: the title above, the content below it.
 */
public class CommonDescriptionView extends LinearLayout {
    private final TextView mTitleView;
    private final TextView mContentView;

    public CommonDescriptionView(Context context) {
        this(context, null);
    }

    public CommonDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFF888888);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = new TextView(context);
        mContentView.setTextColor(0xFF222222);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        addView(mContentView, lp);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setContent(CharSequence content) {
        mContentView.setText(content);
    }

    /**
     * Turns dp into pixels by the screen density, rounded to the nearest pixel; at density 2.75,
     * 16 gives 44, 12 gives 33 and 4 gives 11.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
