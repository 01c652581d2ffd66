package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert with a title, a message and up to three actions, built through its Builder. The
 * actions line up in the order they were added (left to right); a tap on one closes the dialog
 * and tells the action's listener.
 */
public class CustomDialog extends AlertDialog {

    /** The dialog buttons the added actions take, in order. */
    private static final int[] ACTION_BUTTONS = {BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE};

    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private final CharSequence[] mActionTexts = new CharSequence[ACTION_BUTTONS.length];
        private final DialogInterface.OnClickListener[] mActionListeners =
                new DialogInterface.OnClickListener[ACTION_BUTTONS.length];
        private int mActionCount;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleRes) {
            mTitle = mContext.getString(titleRes);
            return this;
        }

        public Builder setMessage(int messageRes) {
            mMessage = mContext.getString(messageRes);
            return this;
        }

        /** Adds an action; the listener (may be null) hears the tap. At most three actions. */
        public Builder addAction(int textRes, DialogInterface.OnClickListener listener) {
            if (mActionCount >= ACTION_BUTTONS.length) {
                throw new IllegalStateException("CustomDialog takes at most " + ACTION_BUTTONS.length + " actions");
            }
            mActionTexts[mActionCount] = mContext.getString(textRes);
            mActionListeners[mActionCount] = listener;
            mActionCount++;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            // One action is the positive button; two take the outer buttons; a third goes between.
            int[] buttons = mActionCount == 1 ? new int[]{BUTTON_POSITIVE}
                    : mActionCount == 2 ? new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE} : ACTION_BUTTONS;
            for (int i = 0; i < mActionCount; i++) {
                dialog.setButton(buttons[i], mActionTexts[i], mActionListeners[i]);
            }
            return dialog;
        }
    }
}
