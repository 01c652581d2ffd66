/*
 * Keeps the parent header's title and dividers and fills the header with the common background
 * color. It also adds a switch for the inherited top divider, which the parent creates hidden.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 灰底的列表分组标题, 可在标题上方加一条分割线。
 */
public class CommonListHeaderGrayView extends CommonListHeaderView {

    public CommonListHeaderGrayView(Context context) {
        this(context, null);
    }

    public CommonListHeaderGrayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(AppContext.getColor(R.color.common_background_color));
    }

    public void setTopDividerVisible(boolean visible) {
        mTopDivider.setVisibility(visible ? VISIBLE : GONE);
    }
}
