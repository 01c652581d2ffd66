/*
 * Keeps an icon and a label found by id once inflation ends. Either setContent overload replaces
 * both at once, from a resource id or from a drawable, so an icon is never left next to a label
 * from an earlier call.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * The bar under a message's content telling where it came from: an app icon and its name.
 */
public class MessageListItemViewBottomBar extends LinearLayout {

    private ImageView mIconView;
    private TextView mTextView;

    public MessageListItemViewBottomBar(Context context) {
        this(context, null);
    }

    public MessageListItemViewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The fields stay null until this runs, so calling setContent before inflation finishes would
     * throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIconView = findViewById(R.id.message_list_item_bottom_bar_icon);
        mTextView = findViewById(R.id.message_list_item_bottom_bar_text);
    }

    public void setContent(int iconResId, CharSequence text) {
        mIconView.setImageResource(iconResId);
        mTextView.setText(text);
    }

    public void setContent(Drawable icon, CharSequence text) {
        mIconView.setImageDrawable(icon);
        mTextView.setText(text);
    }
}
