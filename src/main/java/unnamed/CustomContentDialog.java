/*
 * Builds the dialog's whole view tree in code when it is first created: a white vertical panel
 * holding the title, the optional inflated content and a right-aligned button row. The setters
 * only store values in fields that onCreate reads, so setLayoutRes and the button setters take
 * effect only if called before the dialog is created; setTitle alone also updates a title that is
 * already shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of a title, a content laid out from a layout resource (setLayoutRes) and up to two
 * buttons. The subclass fills the content in setupContent, once contentView is inflated. A button
 * tells its listener (BUTTON_POSITIVE / BUTTON_NEGATIVE) and closes the dialog.
 */
public abstract class CustomContentDialog extends BaseDialog {
    /** The content inflated from the layout resource; set before setupContent runs. */
    protected View contentView;
    private int mLayoutRes;
    private CharSequence mTitle;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private TextView mTitleView;

    public CustomContentDialog(Context context) {
        super(context, 0);
    }

    /** The layout of the content. */
    public void setLayoutRes(int layoutRes) {
        // Zero, the default, means no content is inflated, contentView stays null and setupContent
        // is never called.
        mLayoutRes = layoutRes;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        // Before onCreate the title view does not exist, so only mTitle is kept; onCreate replays
        // it through setTitle. An empty or null title hides the view.
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /** Fills the content (contentView) for what the dialog shows. */
    protected abstract void setupContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // The bottom padding is 8dp, not 20dp, because the buttons below already carry 10dp of
        // vertical padding of their own.
        root.setPadding(padding, padding, padding, dp(8));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setTitle(mTitle);

        if (mLayoutRes != 0) {
            // Inflating against root with attachToRoot false lets the layout's own parameters
            // resolve for a LinearLayout without adding it twice; it is then added with new
            // parameters that set a 12dp top margin.
            contentView = LayoutInflater.from(context).inflate(mLayoutRes, root, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(12);
            root.addView(contentView, lp);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // The negative button is added first, so with END gravity the positive button sits at the
        // far right. A button with empty text is skipped, and the row is still added even when
        // both are skipped.
        addButton(buttons, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE, 0xFF888888);
        addButton(buttons, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE, 0xFF3D7BE8);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        root.addView(buttons, lp);
        setContentView(root);

        // Runs after setContentView so the subclass sees contentView already in the dialog's
        // hierarchy.
        if (contentView != null) {
            setupContent();
        }
    }

    private void addButton(LinearLayout parent, CharSequence text, final DialogInterface.OnClickListener listener,
            final int which, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        // The listener gets this dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE; the dialog is
        // dismissed even when no listener was set.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        parent.addView(button);
    }

    private int dp(int value) {
        // Converts dp to pixels by rounding: dp(20) at density 2.625 gives 52.5, which rounds to
        // 53.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
