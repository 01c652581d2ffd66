/*
 * A row holding a numeric code field and a "get code" text button, built in code rather than from
 * a layout. A tap on the button only forwards to the ActionListener, if one is set. The layout
 * keeps no timer of its own: the caller drives showCountDown, passing each remaining second and
 * then 0, and that call alone switches the button between its countdown text (disabled) and its
 * "get code" text (enabled). getCode reads the field's current text.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * A verification code field with its "get code" button. The button asks the ActionListener for a
 * code; while a countdown runs it shows the seconds left and cannot be pressed.
 */
public class VerifyInputLayout extends LinearLayout {

    public interface ActionListener {
        void onClickGetCode();
    }

    /**
     * The limit is enforced by the field's LengthFilter; longer input, pasted text included, is
     * cut to this many characters.
     */
    private static final int CODE_MAX_LENGTH = 6;

    private final EditText mInput;
    private final TextView mGetCode;
    /**
     * Null until setActionListener is called; a click with no listener does nothing.
     */
    private ActionListener mActionListener;

    public VerifyInputLayout(Context context) {
        this(context, null);
    }

    public VerifyInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_MAX_LENGTH)});
        mInput.setHint(R.string.login_verify_code_hint);
        mInput.setSingleLine();
        // Width 0 with weight 1 lets the field take all the width the button does not use.
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mGetCode = new TextView(context);
        mGetCode.setGravity(Gravity.CENTER);
        mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mGetCode.setTextColor(0xFF1A73E8);
        // 12 dp is converted to pixels by the screen density; for example, a density of 2.0 gives
        // 24 px of padding on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mGetCode.setPadding(pad, pad, pad, pad);
        mGetCode.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onClickGetCode();
            }
        });
        addView(mGetCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The button starts enabled, with the "get code" label.
        showCountDown(0);
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public EditText getInputView() {
        return mInput;
    }

    /** The code typed in, trimmed. */
    public String getCode() {
        // Leading and trailing spaces are removed; an empty field gives an empty string.
        return mInput.getText().toString().trim();
    }

    /** secondsLeft above 0 shows the countdown on the button and disables it; 0 enables it again. */
    public void showCountDown(int secondsLeft) {
        // Only positive values start or continue the countdown; 0 or a negative value re-enables
        // the button.
        if (secondsLeft > 0) {
            mGetCode.setText(getContext().getString(R.string.login_verify_code_count_down, secondsLeft));
            mGetCode.setEnabled(false);
        } else {
            mGetCode.setText(R.string.login_verify_code_get);
            mGetCode.setEnabled(true);
        }
    }
}
