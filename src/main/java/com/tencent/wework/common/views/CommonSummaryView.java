package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of a profile page: a photo (from its url, or a bundled image when there is none
 * there) and the title beside it, with an optional small mark right of the title.
 */
public class CommonSummaryView extends LinearLayout {
    private final PhotoImageView mPhotoView;
    private final TextView mTitleView;

    public CommonSummaryView(Context context) {
        this(context, null);
    }

    public CommonSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        mPhotoView = new PhotoImageView(context);
        addView(mPhotoView, new LayoutParams(dp(56), dp(56)));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setCompoundDrawablePadding(dp(4));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(12);
        addView(mTitleView, lp);
    }

    /** The photo at url, else the default head picture. */
    public void setPhoto(String url) {
        mPhotoView.setContact(url);
    }

    /** The photo at url; defaultResId (0: none) when there is no picture there. */
    public void setPhoto(String url, int defaultResId) {
        mPhotoView.setImage(url, defaultResId);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /** The mark right of the title (0: none). */
    public void setTitleRightDrawable(int resId) {
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
