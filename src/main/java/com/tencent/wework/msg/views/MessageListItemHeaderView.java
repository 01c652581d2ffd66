package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * The header above a message row: the "new messages" separator and the time of the message,
 * each shown only when set.
 */
public class MessageListItemHeaderView extends LinearLayout {

    private View mNewMessageSeparator;
    private TextView mTimeView;

    public MessageListItemHeaderView(Context context) {
        this(context, null);
    }

    public MessageListItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewMessageSeparator = findViewById(R.id.message_list_item_header_new_message_separator);
        mTimeView = findViewById(R.id.message_list_item_header_time);
    }

    /** The time text; empty hides it. */
    public void setTimeDescription(CharSequence time) {
        mTimeView.setText(time);
        ViewUtil.setVisible(mTimeView, !TextUtils.isEmpty(time));
    }

    public void setNewMessageSeperatorVisible(boolean visible) {
        ViewUtil.setVisible(mNewMessageSeparator, visible);
    }
}
