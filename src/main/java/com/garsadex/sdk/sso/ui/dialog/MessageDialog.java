/*
 * A Builder collects the title, button texts, listeners and cancelability. create then makes a new
 * DialogLayout and hides the title bar, message and buttons that have no content. It wraps each
 * listener so it receives the dialog and its button constant, and rounds the button backgrounds to
 * match which buttons remain. Finally it sizes the window to a share of the screen width.
 */
package com.garsadex.sdk.sso.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garsadex.sdk.sso.ui.widget.CornerBackgroundDrawable;
import com.garsadex.sdk.sso.activity.utils.UIHelper;

public class MessageDialog extends Dialog {
    /**
     * Static, so each create overwrites it, and it points at the layout of the most recently built
     * dialog across all builders.
     */
    private static com.garsadex.sdk.sso.ui.widget.DialogLayout layout;

    public MessageDialog(Context content) {
        super(content);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * -1 means the button keeps its own text color; any other value is applied in create.
         */
        private int positiveTextColor = -1;
        private int negativeTextColor = -1;

        OnClickListener positiveListener;
        OnClickListener negativeListener;
        private String positiveText;
        private String negativeText;
        /**
         * Boxed so that null leaves the Dialog's own default in place; only a value passed to
         * setCancelable is applied.
         */
        private Boolean cancelable;
        private boolean scrollable = false;
        private int maxLines;
        private boolean hasTitleBar = false;
        private boolean hasMessage = false;
        private String message = "";
        /**
         * -1 leaves the title's size and gravity alone; create applies each one only when it is
         * above zero.
         */
        private int textSize = -1;
        private int gravity = -1;

        MessageDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setPositiveButton(String text, OnClickListener onClickListener) {
            this.positiveText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener onClickListener) {
            this.negativeText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialog create() {
            dialog = new MessageDialog(context);
            // The click handlers capture this local rather than the dialog field, so a later
            // create on the same builder cannot redirect earlier buttons to the newer dialog.
            final MessageDialog createdDialog = dialog;

            dialog.setCanceledOnTouchOutside(false);

            layout = new com.garsadex.sdk.sso.ui.widget.DialogLayout(context);

            int version = Build.VERSION.SDK_INT;
            // View.setBackground exists from API 16, hence the guard; older devices keep the
            // layout's default background.
            if (version >= 16) {
                layout.setBackground(new com.garsadex.sdk.sso.ui.widget.RoundedBackgroundDrawable(Color.WHITE, 35));
            }

            // Window features must be requested before any content is added, so this comes before
            // addContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            if (!hasTitleBar) {
                layout.titleBar.setVisibility(View.GONE);
            }

            if (!hasMessage) {
                layout.messageView.setVisibility(View.GONE);
            } else {
                layout.messageView.setText(message);
            }

            // An empty or null text hides the button; the visibility set here is read back below
            // to choose the corner shapes.
            if (TextUtils.isEmpty(positiveText)) {
                layout.positiveButton.setVisibility(View.GONE);
            } else {
                layout.positiveButton.setVisibility(View.VISIBLE);
                layout.positiveButton.setText(positiveText);
                if (positiveTextColor != -1) {
                    layout.positiveButton.setTextColor(positiveTextColor);
                }

                if (positiveListener != null) {
                    layout.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The wrapper only forwards the click, so dismissing the dialog is
                            // left to the listener; without a listener, no click handler is set
                            // here.
                            positiveListener.onClick(createdDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }

            if (TextUtils.isEmpty(negativeText)) {
                layout.negativeButton.setVisibility(View.GONE);
            } else {
                layout.negativeButton.setVisibility(View.VISIBLE);

                layout.negativeButton.setText(negativeText);
                if (negativeTextColor != -1) {
                    layout.negativeButton.setTextColor(negativeTextColor);
                }

                if (negativeListener != null) {
                    layout.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(createdDialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }

            boolean isHaveLeft = layout.positiveButton.getVisibility() == View.VISIBLE;
            boolean isHaveRight = layout.negativeButton.getVisibility() == View.VISIBLE;

            // With both buttons shown, each gets radius 35 in a different one of the last two
            // drawable arguments. With one button, the divider is hidden and that button gets 35
            // in both. The fill color's alpha byte is zero.
            if (version >= 16) {
                if (isHaveLeft && isHaveRight) {
                    layout.positiveButton.setBackground(new CornerBackgroundDrawable(0x00FEFEFE, 0, 0, 35, 0));
                    layout.negativeButton.setBackground(new CornerBackgroundDrawable(0x00FEFEFE, 0, 0, 0, 35));
                } else {
                    layout.buttonDivider.setVisibility(View.GONE);
                    if (isHaveLeft) {
                        layout.positiveButton.setBackground(new CornerBackgroundDrawable(0x00FEFEFE, 0, 0, 35, 35));
                    } else if (isHaveRight) {
                        layout.negativeButton.setBackground(new CornerBackgroundDrawable(0x00FEFEFE, 0, 0, 35, 35));
                    }
                }
            }

            if (!TextUtils.isEmpty(title)) {
                layout.titleView.setText(title);
                if (textSize > 0) {
                    layout.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                if (gravity > 0) {
                    layout.titleView.setGravity(gravity);
                }

                // Scrolling lets a long title stay within maxLines lines inside the dialog.
                if (scrollable) {
                    layout.titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    layout.titleView.setMaxLines(maxLines);
                    layout.titleView.setScrollbarFadingEnabled(false);
                }
            }

            if (cancelable != null) {
                dialog.setCancelable(cancelable);
            }

            // Window attributes are set before setContentView replaces the content added earlier
            // with the same layout.
            applyWindowLayout(dialog);

            dialog.setContentView(layout);

            return dialog;
        }

        private void applyWindowLayout(Dialog dialog) {
            Window dialogWin = dialog.getWindow();
            if (dialogWin == null) {
                return;
            }

            // A transparent window background lets the rounded layout drawable show its corners
            // instead of the window's default frame.
            dialogWin.setBackgroundDrawableResource(android.R.color.transparent);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // If the service is missing, the metrics keep their zero defaults and the width below
            // becomes 0.
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }

            WindowManager.LayoutParams attributes = dialogWin.getAttributes();

            // Example: on a phone 1080 pixels wide the dialog is 864 pixels wide; on a tablet 1600
            // pixels wide it is 800.
            attributes.width = UIHelper.isTablet(context) ? (int) (metrics.widthPixels * 0.5f) : (int) (metrics.widthPixels * 0.8f);
            attributes.gravity = Gravity.CENTER;
            dialogWin.setAttributes(attributes);
        }
    }
}
