/*
 * Builds a vertical, centred column in code: an image above a description text, 12dp apart. Both
 * start empty; setEmptyImage and setDescText fill them and do nothing else.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 列表为空时的提示: 居中的一张图和其下的一行说明文字。
 */
public class EmptyView extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mDescView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        // Both children wrap their content, and the parent's CENTER gravity puts the pair in the
        // middle of whatever space the view is given.
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDescView = new TextView(context);
        // Centres each line of the text, which matters when a long description wraps under the
        // image.
        mDescView.setGravity(Gravity.CENTER);
        mDescView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = AppContext.dpToPx(12);
        addView(mDescView, params);
    }

    public void setDescText(CharSequence text) {
        mDescView.setText(text);
    }

    public void setEmptyImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }
}
