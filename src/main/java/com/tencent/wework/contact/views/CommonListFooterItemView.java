/*
 * Builds a footer row entirely in code as a vertical stack: a top divider, a fixed-height text row
 * in the link color, an inset bottom divider and a full-width bottom line. The two dividers and
 * the bottom line start GONE, so a new footer shows only its text. Callers set the text and switch
 * each line on or off independently; none of the setters depends on another.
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
 * 分组末尾的"更多"行: 一行文字, 上下可各有一条分割线; 列表最后一行用通栏的底线。
 */
public class CommonListFooterItemView extends LinearLayout {
    private final View mTopDivider;
    private final TextView mMoreTextView;
    private final View mBottomDivider;
    private final View mBottomLine;

    public CommonListFooterItemView(Context context) {
        this(context, null);
    }

    public CommonListFooterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The same margin pads the text and insets both dividers, so their left edges line up.
        int margin = AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin);
        // newLine adds each line to this layout as it creates it, so the order of these calls and
        // the addView between them fixes the top-to-bottom order.
        mTopDivider = newLine(context, margin);
        mTopDivider.setVisibility(GONE);
        mMoreTextView = new TextView(context);
        mMoreTextView.setGravity(Gravity.CENTER_VERTICAL);
        mMoreTextView.setPadding(margin, 0, margin, 0);
        mMoreTextView.setTextColor(AppContext.getColor(R.color.link_color));
        addView(mMoreTextView, new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(R.dimen.contact_list_item_height)));
        mBottomDivider = newLine(context, margin);
        mBottomDivider.setVisibility(GONE);
        // A left margin of 0 makes this line span the full width, unlike the inset divider above
        // it.
        mBottomLine = newLine(context, 0);
        mBottomLine.setVisibility(GONE);
    }

    private View newLine(Context context, int leftMargin) {
        View line = new View(context);
        line.setBackgroundColor(AppContext.getColor(R.color.common_divider_color));
        // Each line is 1 pixel tall and fills the width minus its left margin; for example, with a
        // margin of 16 the line starts 16 pixels in.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = leftMargin;
        addView(line, params);
        return line;
    }

    public void setMoreText(CharSequence text) {
        mMoreTextView.setText(text);
    }

    public void setTopDividerVisible(boolean visible) {
        mTopDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        mBottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The full-width line under the list's last row. */
    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
