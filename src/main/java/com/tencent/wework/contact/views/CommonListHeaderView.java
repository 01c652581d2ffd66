/*
 * Builds a section header in code as a vertical stack of a top divider, a fixed-height title row
 * and a bottom divider, added in that order. The top divider starts GONE and has no public setter
 * here; CommonListHeaderGrayView shows it through the protected field. The bottom divider starts
 * visible. Callers set the title, switch the bottom divider on or off, and may inset it from the
 * left.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 列表分组标题: 一行标题文字, 其下一条分割线。
 */
public class CommonListHeaderView extends LinearLayout {
    protected final View mTopDivider;
    protected final TextView mTitleView;
    protected final View mBottomDivider;

    public CommonListHeaderView(Context context) {
        this(context, null);
    }

    public CommonListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int margin = AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin);
        mTopDivider = new View(context);
        mTopDivider.setBackgroundColor(AppContext.getColor(R.color.common_divider_color));
        mTopDivider.setVisibility(GONE);
        addView(mTopDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView.setPadding(margin, 0, margin, 0);
        mTitleView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(R.dimen.contact_list_section_header_height)));
        mBottomDivider = new View(context);
        mBottomDivider.setBackgroundColor(AppContext.getColor(R.color.common_divider_color));
        addView(mBottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setBottomDividerVisible(boolean visible) {
        mBottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The divider under the title starts this many pixels from the left. */
    public void setTitleDividerLeftMargin(int leftMargin) {
        // The cast holds because the constructor added the divider to this LinearLayout with
        // LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) mBottomDivider.getLayoutParams();
        params.leftMargin = leftMargin;
        // setLayoutParams requests a new layout, so the changed margin is applied.
        mBottomDivider.setLayoutParams(params);
    }
}
