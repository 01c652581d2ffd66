package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

    /** Told of a double tap on the title (lists scroll back to the top). */
    public interface OnDoubleClickedListener {
        void onDoubleClicked();
    }

    /** Two title taps closer than this are a double tap. */
    private static final long DOUBLE_TAP_MS = 300L;

    private OnDoubleClickedListener mDoubleClickedListener;
    private long mLastTitleTapTime;
    private EditText mSearchEdit;
    private TextWatcher mSearchWatcher;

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

    /** The button's text keeps one line, cut in the middle when it is too long (a long file name). */
    public void setButtonMiddleEllipsize(int buttonIndex) {
        TextView text = getButtonTextView(buttonIndex);
        text.setSingleLine(true);
        text.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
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

    public void setOnDoubleClickedListener(OnDoubleClickedListener listener) {
        mDoubleClickedListener = listener;
    }

    /** The title with a second, lighter text after it (a count such as "(12)"; empty: none). */
    public void setButton(int buttonIndex, int iconRes, String text, String subText) {
        setButton(buttonIndex, iconRes, TextUtils.isEmpty(subText) ? text : text + subText);
    }

    public void setTitleColor(int color) {
        getButtonTextView(BUTTON_TITLE).setTextColor(color);
    }

    public void setLeftButtonBackground(int drawableRes) {
        obtainButton(BUTTON_LEFT).setBackgroundResource(drawableRes);
    }

    public void setRightButtonBackground(int drawableRes) {
        obtainButton(BUTTON_RIGHT).setBackgroundResource(drawableRes);
    }

    /**
     * Turns the bar into a search box: the back button (with backIconRes) stays at the left, the
     * title and the right buttons give way to an input showing text with the hint hintRes; the
     * watcher hears what is typed.
     */
    public void setSearchMode(TextWatcher watcher, String text, int hintRes, int backIconRes) {
        if (mSearchEdit == null) {
            mSearchEdit = new EditText(getContext());
            mSearchEdit.setId(R.id.top_bar_search_input);
            mSearchEdit.setSingleLine(true);
            mSearchEdit.setBackground(null);
            mSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
            params.leftMargin = dp(48);
            params.rightMargin = dp(12);
            addView(mSearchEdit, params);
        }
        if (mSearchWatcher != null) {
            mSearchEdit.removeTextChangedListener(mSearchWatcher);
        }
        mSearchEdit.setText(text);
        mSearchEdit.setHint(hintRes > 0 ? getContext().getString(hintRes) : null);
        mSearchWatcher = watcher;
        if (watcher != null) {
            mSearchEdit.addTextChangedListener(watcher);
        }
        mSearchEdit.setVisibility(View.VISIBLE);
        setButton(BUTTON_LEFT, backIconRes, (String) null);
        mLeftArea.getChildAt(0).setVisibility(View.VISIBLE);
        for (int i = 1; i < mLeftArea.getChildCount(); i++) {
            mLeftArea.getChildAt(i).setVisibility(View.GONE);
        }
        mTitleArea.setVisibility(View.GONE);
        mRightArea.setVisibility(View.GONE);
    }

    /** Focuses the search input and brings up the keyboard (only in search mode). */
    public void requestSearchFocus() {
        if (mSearchEdit == null || mSearchEdit.getVisibility() != View.VISIBLE) {
            return;
        }
        mSearchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Leaves search mode: the input goes (its watcher no longer hears it), the title and right buttons come back. */
    public void setNoneSearchMode() {
        if (mSearchEdit != null) {
            if (mSearchWatcher != null) {
                mSearchEdit.removeTextChangedListener(mSearchWatcher);
                mSearchWatcher = null;
            }
            mSearchEdit.setText("");
            mSearchEdit.setVisibility(View.GONE);
        }
        mTitleArea.setVisibility(View.VISIBLE);
        mRightArea.setVisibility(View.VISIBLE);
    }

    private void onTitleTapped() {
        long now = SystemClock.uptimeMillis();
        if (mDoubleClickedListener != null && now - mLastTitleTapTime < DOUBLE_TAP_MS) {
            mLastTitleTapTime = 0L;
            mDoubleClickedListener.onDoubleClicked();
            return;
        }
        mLastTitleTapTime = now;
    }

    /** Shows or hides a red dot after the button (something new behind it). */
    public void showButtonRedPoint(int buttonIndex, boolean show) {
        LinearLayout button = mButtons.get(buttonIndex);
        View dot = button == null ? null : button.findViewWithTag("red_point");
        if (dot == null && show) {
            dot = new View(getContext());
            dot.setTag("red_point");
            dot.setBackgroundColor(Color.RED);
            obtainButton(buttonIndex).addView(dot, new LinearLayout.LayoutParams(dp(6), dp(6)));
        }
        if (dot != null) {
            dot.setVisibility(show ? View.VISIBLE : View.GONE);
        }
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
            if (title) {
                onTitleTapped();
            }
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
