/*
 * Finds its two children by id once inflation ends and keeps them in fields, which the public
 * setters then change: the icon image, the text and the text colour. Every setter goes through
 * those fields, so none of them may be called before onFinishInflate has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * The footer under a message: the reminder (clock) icon and its text, blue while the reminder can
 * be changed and grey otherwise.
 */
public class MessageListItemFooterView extends LinearLayout {

    private ImageView mSecondIconView;
    private TextView mDescView;

    public MessageListItemFooterView(Context context) {
        this(context, null);
    }

    public MessageListItemFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so the row is horizontal even when the inflating XML gives another
        // orientation.
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSecondIconView = findViewById(R.id.message_list_item_footer_second_icon);
        mDescView = findViewById(R.id.message_list_item_footer_desc);
    }

    public void setSecondIconResId(int resId) {
        mSecondIconView.setImageResource(resId);
    }

    public void setDescText(CharSequence text) {
        mDescView.setText(text);
    }

    /**
     * Both colour setters write the same text colour, so whichever ran last decides it.
     */
    public void setBlueText() {
        mDescView.setTextColor(getContext().getColor(R.color.message_list_item_footer_blue_text));
    }

    public void setGrayText() {
        mDescView.setTextColor(getContext().getColor(R.color.message_list_item_footer_gray_text));
    }
}
