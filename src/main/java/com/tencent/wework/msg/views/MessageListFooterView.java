/*
 * The footer row of the message list, whose inner content view can be shown or hidden. The
 * constructor runs initData, initLayout, bindView and initView in that order, so mContentView is
 * found before setContentVisible can be used.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * 消息列表Footer布局.
 */
public class MessageListFooterView extends RelativeLayout {
    private View mContentView = null;

    public MessageListFooterView(Context context) {
        super(context);

        initData(context, null);

        initLayout(LayoutInflater.from(context));

        bindView();
        initView();
    }

    public void setContentVisible(boolean visible) {
        ViewUtil.setVisible(mContentView, visible);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public View initLayout(LayoutInflater inflater) {
        // Because a non-null root is passed, the layout is attached to this view, and the call
        // returns this view rather than the inflated child.
        return inflater.inflate(R.layout.message_list_footer_view_layout, this);
    }

    public void bindView() {
        mContentView = findViewById(R.id.message_list_footer_content_view);
    }

    public void initView() {

    }
}
