/*
 * Builds a non-cancelable dialog in code: a vertical panel holding an indeterminate spinner and
 * one text line on a translucent black rounded background. setMessage and setProgress only store
 * their value and call updateText, which rebuilds the line from both. The two can be set in any
 * order, and each keeps the other's last value.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The modal loading dialog: a spinner over a dark rounded panel with a message, and an optional
 * percentage (the main screen's sync climbs through it). Back does not close it.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessageView;
    private CharSequence mMessage;
    /**
     * -1 means no percentage is shown until setProgress gets a value of 0 or more.
     */
    private int mProgress = -1;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a tap outside closes it, so the owner must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int pad = dp(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC, about 80% opaque, over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        panel.addView(spinner, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 12);
        panel.addView(mMessageView, textParams);
        setContentView(panel);
        if (getWindow() != null) {
            // The window's own background is made transparent so only the rounded panel shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // With no message and no progress yet, this hides the empty text view.
        updateText();
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        updateText();
    }

    /** 0..100 shows the percentage after the message; a negative value hides it. */
    public void setProgress(int progress) {
        // Values above 100 are capped, so 130 shows 100%; negatives pass through and hide the
        // percentage.
        mProgress = Math.min(progress, 100);
        updateText();
    }

    private void updateText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mMessage)) {
            text.append(mMessage);
        }
        if (mProgress >= 0) {
            // A space separates the message and the percentage only when both exist, e.g.
            // "Syncing" and 42 give "Syncing 42%".
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(mProgress).append('%');
        }
        mMessageView.setText(text);
        // An empty line is removed, so the spinner sits alone in the panel.
        mMessageView.setVisibility(text.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels by the screen density; at density 2.0, dp(20) is 40 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
