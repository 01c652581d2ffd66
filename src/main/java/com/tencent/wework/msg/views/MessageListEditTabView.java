/*
 * A tab whose single TextView shows the title and an optional left icon. The constructor runs
 * initData, initLayout, bindView and initView in that order. titleView is assigned only in
 * bindView, so setTitle, setImage, setHighlighted and setEnabled need the constructor to have
 * finished. setTitle and setImage both store their value and then call updateDrawablePadding,
 * which keeps the icon-to-text gap right whichever is set last.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class MessageListEditTabView extends CommonTabView {
    /**
     * Null until bindView finds main_content_view in the inflated layout.
     */
    protected TextView titleView = null;

    /**
     * Only positive values count as an icon in updateDrawablePadding, so 0 means no icon.
     */
    private int imageRes = 0;
    private String mTitle = null;

    public MessageListEditTabView(Context context) {
        super(context);
        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    @Override
    public int getTabStyle() {
        return 0;
    }

    private void updateDrawablePadding() {
        // The gap is applied only when both an icon and text are present. For example, an icon
        // with an empty title gets padding 0, so the lone icon is not pushed off centre.
        if (imageRes > 0 && !TextUtils.isEmpty(mTitle)) {
            titleView.setCompoundDrawablePadding(AppContext.getDimensionPixelSize(R.dimen.edit_tab_drawable_padding));
        } else {
            titleView.setCompoundDrawablePadding(0);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        titleView.setText(mTitle);
        updateDrawablePadding();
    }

    @Override
    public void setImage(int imageRes) {
        this.imageRes = imageRes;
        // Zeros clear the other three sides, and an imageRes of 0 also removes the left icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        updateDrawablePadding();
    }

    @Override
    public void setTabChecked(boolean checked) {
        super.setTabChecked(checked);
    }

    @Override
    public void setUnreadNumber(int number) {

    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public View initLayout(LayoutInflater inflater) {
        // Attaching to this view is what lets bindView find main_content_view afterwards; the
        // return value is not the inflated view.
        inflater.inflate(R.layout.message_list_edit_tab_layout, this);
        return null;
    }

    public void bindView() {
        titleView = (TextView) findViewById(R.id.main_content_view);
    }

    public void initView() {
        setBackgroundResource(R.drawable.common_tab_background_color);
    }

    public void setHighlighted(boolean isHighlighted) {
        // True picks the blue text colour and false the gray one.
        titleView.setTextColor(getResources().getColor(isHighlighted ? com.tencent.qmui.R.color.common_blue_text_color : com.tencent.qmui.R.color.common_gray_text_color));
    }

    public void setDotVisible(boolean visible) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The text view is disabled along with the tab, so it can show its disabled state.
        titleView.setEnabled(enabled);
    }
}
