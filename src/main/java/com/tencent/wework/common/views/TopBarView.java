package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * The title bar of a screen. Its buttons are addressed by index: 1 the back button at the left,
 * 64 a second left button, 2 the title in the middle, 8 the right button and 16 a second right
 * button. A button shows an icon, a text or both; with neither it is hidden. A tap on a shown
 * button reports its index to the OnButtonClickedListener.
 */
public class TopBarView extends FrameLayout {
    public static final int BUTTON_LEFT = 1;
    public static final int BUTTON_TITLE = 2;
    public static final int BUTTON_RIGHT = 8;
    public static final int BUTTON_RIGHT_SECOND = 16;
    public static final int BUTTON_LEFT_SECOND = 64;

    /** Told which button of the bar was tapped. */
    public interface OnButtonClickedListener {
        void onTopBarViewButtonClicked(View view, int buttonIndex);
    }

    private final SparseArray<LinearLayout> mButtons = new SparseArray<>();
    private final LinearLayout mLeftArea;
    private final LinearLayout mRightArea;
    private final LinearLayout mTitleArea;
    private OnButtonClickedListener mListener;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        mTitleArea = new LinearLayout(context);
        mTitleArea.setGravity(Gravity.CENTER);
        addView(mTitleArea, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mLeftArea = new LinearLayout(context);
        mLeftArea.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLeftArea, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mRightArea = new LinearLayout(context);
        mRightArea.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightArea, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    /** Sets a button: an icon resource (0 or -1: none) and a text (null or empty: none). */
    public void setButton(int buttonIndex, int iconRes, String text) {
        LinearLayout button = obtainButton(buttonIndex);
        ImageView icon = (ImageView) button.getChildAt(0);
        TextView textView = (TextView) button.getChildAt(1);
        boolean hasIcon = iconRes > 0;
        if (hasIcon) {
            icon.setImageResource(iconRes);
        }
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        boolean hasText = !TextUtils.isEmpty(text);
        textView.setText(text);
        textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        button.setVisibility(hasIcon || hasText ? View.VISIBLE : View.GONE);
    }

    /** The plain bar: the back button at the left and the title. */
    public void setDefaultStyle(String title) {
        setButton(BUTTON_LEFT, R.drawable.top_bar_back_black, (String) null);
        setButton(BUTTON_TITLE, 0, title);
    }

    public void setDefaultStyle(int titleRes) {
        setDefaultStyle(titleRes > 0 ? getContext().getString(titleRes) : null);
    }

    /** As setButton with a string resource for the text (0 or -1: none). */
    public void setButton(int buttonIndex, int iconRes, int textRes) {
        setButton(buttonIndex, iconRes, textRes > 0 ? getContext().getString(textRes) : null);
    }

    /** The button's view (icon and text together), which takes the taps. */
    public View getButtonView(int buttonIndex) {
        return obtainButton(buttonIndex);
    }

    public TextView getButtonTextView(int buttonIndex) {
        return (TextView) obtainButton(buttonIndex).getChildAt(1);
    }

    /** A disabled button is dimmed and reports no taps. */
    public void setButtonEnabled(int buttonIndex, boolean enabled) {
        LinearLayout button = obtainButton(buttonIndex);
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        mListener = listener;
    }

    private LinearLayout obtainButton(final int buttonIndex) {
        LinearLayout button = mButtons.get(buttonIndex);
        if (button != null) {
            return button;
        }
        Context context = getContext();
        button = new LinearLayout(context);
        button.setOrientation(LinearLayout.HORIZONTAL);
        button.setGravity(Gravity.CENTER_VERTICAL);
        boolean title = buttonIndex == BUTTON_TITLE;
        if (!title) {
            button.setPadding(dp(12), 0, dp(12), 0);
        }
        ImageView icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        button.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextColor(0xFF222222);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, title ? 17 : 15);
        text.setVisibility(View.GONE);
        if (title) {
            text.setMaxWidth(dp(220));
        }
        button.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setVisibility(View.GONE);
        button.setOnClickListener(v -> {
            if (mListener != null && v.isEnabled()) {
                mListener.onTopBarViewButtonClicked(v, buttonIndex);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (title) {
            mTitleArea.addView(button, params);
        } else if (buttonIndex == BUTTON_LEFT) {
            mLeftArea.addView(button, 0, params);
        } else if (buttonIndex == BUTTON_LEFT_SECOND) {
            mLeftArea.addView(button, params);
        } else if (buttonIndex == BUTTON_RIGHT) {
            mRightArea.addView(button, params);
        } else {
            mRightArea.addView(button, 0, params);
        }
        mButtons.put(buttonIndex, button);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
