/*
 * Builds a phone-number dialog in code, without a layout file. A vertical panel holds a title, a
 * tip, a row with the dialling code beside a phone-type field, and a right-aligned cancel and OK
 * pair. The constructor only builds the views, so setup must fill their texts and set the listener
 * before the dialog is shown. Either button dismisses the dialog first, then hands the listener
 * the button constant, the default dialling code and the trimmed number.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.InternationalCodeEngine;

/**
 * Asks for a mobile number: a title, a tip, the dialling code and the number field, with an
 * OK and a cancel button. The PhoneInputListener is told which button was pressed.
 */
public class InternationalPhoneInputDialog extends Dialog {
    private final TextView mTitleView;
    private final TextView mTipView;
    private final TextView mCodeView;
    private final EditText mInputView;
    private final TextView mOkView;
    private final TextView mCancelView;
    private PhoneInputListener mListener;

    public InternationalPhoneInputDialog(Activity activity) {
        super(activity);
        // This must come before setContentView, or the window throws; the panel supplies its own
        // title view instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(activity, 20);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);

        mTitleView = new TextView(activity);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        panel.addView(mTitleView);
        mTipView = new TextView(activity);
        mTipView.setPadding(0, dp(activity, 8), 0, dp(activity, 8));
        panel.addView(mTipView);

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mCodeView = new TextView(activity);
        mCodeView.setPadding(0, 0, dp(activity, 8), 0);
        row.addView(mCodeView);
        mInputView = new EditText(activity);
        mInputView.setInputType(InputType.TYPE_CLASS_PHONE);
        mInputView.setSingleLine();
        // Width 0 with weight 1 lets the field take all the width the code label leaves in the
        // row.
        row.addView(mInputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(row);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        mCancelView = new TextView(activity);
        mOkView = new TextView(activity);
        // Cancel is added first, so it sits left of OK; each gets pad on its left and 12dp on top.
        for (TextView button : new TextView[]{mCancelView, mOkView}) {
            button.setPadding(pad, dp(activity, 12), 0, 0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            buttons.addView(button);
        }
        panel.addView(buttons);
        setContentView(panel);

        mOkView.setOnClickListener(v -> answer(DialogInterface.BUTTON_POSITIVE));
        mCancelView.setOnClickListener(v -> answer(DialogInterface.BUTTON_NEGATIVE));
    }

    /** Fills the dialog; the number field starts with phone and the device's dialling code. */
    public void setup(String title, String tip, String phone, String okText, String cancelText,
            PhoneInputListener listener) {
        mTitleView.setText(title);
        mTipView.setText(tip);
        // The label and the code handed to the listener both read getDefaultCode, so they show the
        // same value.
        mCodeView.setText("+" + InternationalCodeEngine.INSTANCE.getDefaultCode());
        mInputView.setText(phone);
        // Puts the cursor after the prefilled number.
        mInputView.setSelection(mInputView.getText().length());
        mOkView.setText(okText);
        mCancelView.setText(cancelText);
        mListener = listener;
    }

    public EditText getInputView() {
        return mInputView;
    }

    /**
     * key is BUTTON_POSITIVE for OK or BUTTON_NEGATIVE for cancel; with no listener set, a tap
     * only closes the dialog.
     */
    private void answer(int key) {
        dismiss();
        if (mListener != null) {
            mListener.onPhoneInput(key, InternationalCodeEngine.INSTANCE.getDefaultCode(),
                    mInputView.getText().toString().trim());
        }
    }

    /**
     * Rounds dp to whole pixels: at density 1.5, 8dp gives 12.0, plus 0.5 is 12.5, cast to 12.
     */
    private static int dp(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
