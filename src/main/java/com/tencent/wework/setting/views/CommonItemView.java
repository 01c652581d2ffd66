package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: the content text on the left and, on the right, either a switch (the
 * accessory) or a link made of a text (button two) and an icon (button one). Setting a button
 * turns the row into a link and hides the switch.
 */
public class CommonItemView extends LinearLayout {
    private final TextView mContentView;
    private final TextView mButtonTwoView;
    private final ImageView mButtonOneView;
    private final Switch mSwitch;
    private final TextView mArrowView;
    private boolean mShowSwitch;
    private boolean mAccessoryHidden;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(56));
        setPadding(dp(16), 0, dp(16), 0);

        mContentView = new TextView(context);
        mContentView.setTextColor(0xFF222222);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentView.setSingleLine(true);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mButtonTwoView = new TextView(context);
        mButtonTwoView.setTextColor(0xFF888888);
        mButtonTwoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mButtonTwoView.setVisibility(GONE);
        addView(mButtonTwoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mButtonOneView = new ImageView(context);
        mButtonOneView.setVisibility(GONE);
        addView(mButtonOneView, new LayoutParams(dp(16), dp(16)));

        mSwitch = new Switch(context);
        mSwitch.setVisibility(GONE);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrowView = new TextView(context);
        mArrowView.setText("\u203A");
        mArrowView.setTextColor(0xFFB2B2B2);
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mArrowView.setVisibility(GONE);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A layout may give the content text (app:contentInfo).
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.zwfw.YueZhengYi.R.styleable.CommonItemView);
            CharSequence contentInfo = a.getText(com.zwfw.YueZhengYi.R.styleable.CommonItemView_contentInfo);
            a.recycle();
            if (contentInfo != null) {
                setContentInfo(contentInfo);
            }
        }
    }

    /** Shows the arrow at the right end that marks a row opening another page (an entry row). */
    public void setSwitchVisible(boolean visible) {
        mArrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContentInfo(CharSequence text) {
        mContentView.setText(text);
    }

    /** Whether the row shows its switch (unless it is a link or its accessory is hidden). */
    public void setShowSwitch(boolean show) {
        mShowSwitch = show;
        refreshView();
    }

    /** Shows the switch in the given state; the listener hears the user's (and later) changes. */
    public void setAccessoryChecked(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        mShowSwitch = true;
        mAccessoryHidden = false;
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(checked);
        mSwitch.setOnCheckedChangeListener(listener);
        refreshView();
    }

    /** Sets the switch; its listener hears the change. */
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /** The link's icon, on the far right. */
    public void setButtonOne(Drawable drawable) {
        mButtonOneView.setImageDrawable(drawable);
        refreshView();
    }

    /** The link's text, left of its icon. */
    public void setButtonTwo(CharSequence text) {
        mButtonTwoView.setText(text);
        refreshView();
    }

    public void setRightText(CharSequence text) {
        setButtonTwo(text);
    }

    public void hideAccessory() {
        mAccessoryHidden = true;
        refreshView();
    }

    /** Shows the parts the row has now: the link's text and icon, or else the switch. */
    public void refreshView() {
        boolean hasButtonTwo = !TextUtils.isEmpty(mButtonTwoView.getText());
        boolean hasButtonOne = mButtonOneView.getDrawable() != null;
        mButtonTwoView.setVisibility(hasButtonTwo ? VISIBLE : GONE);
        mButtonOneView.setVisibility(hasButtonOne && !mAccessoryHidden ? VISIBLE : GONE);
        boolean link = hasButtonOne || hasButtonTwo;
        mSwitch.setVisibility(mShowSwitch && !link && !mAccessoryHidden ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
