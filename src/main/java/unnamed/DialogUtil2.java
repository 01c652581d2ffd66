package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Simple alert dialogs: an optional title, a message, an ok button and an optional cancel button.
 */
public class DialogUtil2 {
    private static final String TAG = "DialogUtil2";

    private DialogUtil2() {
    }

    /**
     * Builds and shows the dialog (not shown over a finishing activity) and returns it. Both
     * buttons report to the listener (BUTTON_POSITIVE / BUTTON_NEGATIVE) and close the dialog.
     */
    public static Dialog create(Context context, CharSequence title, CharSequence message, String ok,
            String cancel, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(ok)) {
            builder.setPositiveButton(ok, listener);
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, listener);
        }
        AlertDialog dialog = builder.create();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Logger2.w(TAG, "create: activity finishing, dialog not shown", context);
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, String ok,
            String cancel) {
        return create(context, title, message, ok, cancel, null);
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, String ok,
            String cancel, DialogInterface.OnClickListener listener) {
        return create(context, title, message, ok, cancel, listener);
    }

    /**
     * An alert with the buttons named left to right: negative (BUTTON_NEGATIVE) then positive
     * (BUTTON_POSITIVE); a null or empty text leaves that button out. Both report to the listener
     * and close the dialog.
     */
    public static Dialog showAlertDialog(Context context, CharSequence title, CharSequence message,
            String negative, String positive, DialogInterface.OnClickListener listener) {
        return create(context, title, message, positive, negative, listener);
    }
}
