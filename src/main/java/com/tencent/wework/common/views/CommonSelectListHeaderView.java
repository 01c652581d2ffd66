/*
 * Builds a horizontal, vertically centred row in code: a text view taking the free width and a
 * close image after it. The padding and colours come from app resources read through AppContext.
 * Taps on the close image go to the OnDismissListener given to setCallback, if there is one.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 选择列表顶部的提示条: 一行提示文字和一个关闭按钮; 关闭时通知监听者把它从列表移走。
 */
public class CommonSelectListHeaderView extends LinearLayout {

    /**
     * Told when the close image is tapped; the view itself does nothing else on that tap.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final TextView mMainTextView;
    private OnDismissListener mCallback;

    public CommonSelectListHeaderView(Context context) {
        this(context, null);
    }

    public CommonSelectListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int margin = AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin);
        setPadding(margin, 0, margin, 0);
        setBackgroundColor(AppContext.getColor(R.color.common_select_list_header_bg_color));
        mMainTextView = new TextView(context);
        mMainTextView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        // Width 0 with weight 1 gives the text all the width the close image leaves, so long text
        // wraps instead of pushing the image off the row.
        addView(mMainTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView closeView = new ImageView(context);
        closeView.setId(R.id.common_select_list_header_close);
        closeView.setImageResource(R.drawable.top_message_clear);
        // mCallback is read at tap time, so a callback set or cleared after construction takes
        // effect; with none set the tap is ignored.
        closeView.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onDismiss();
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMainText(CharSequence text) {
        mMainTextView.setText(text);
    }

    public void setCallback(OnDismissListener callback) {
        mCallback = callback;
    }
}
