package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple alert dialogs: an optional title, a message, an ok button and an optional cancel button;
 * and action sheets: a list of rows, a tap on one reporting it and closing the sheet.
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

    /** A message with an ok and an optional cancel button, both only closing it. */
    public static Dialog showMessageDialog(Context context, CharSequence title, CharSequence message, String ok,
            String cancel) {
        return create(context, title, message, ok, cancel, null);
    }

    /** A message with an ok and an optional cancel button; both report to the listener and close it. */
    public static Dialog showMessageDialog(Context context, CharSequence title, CharSequence message, String ok,
            String cancel, DialogInterface.OnClickListener listener) {
        return create(context, title, message, ok, cancel, listener);
    }

    /** An alert with an ok and an optional cancel button, both only closing it. */
    public static Dialog showAlert(Context context, CharSequence title, CharSequence message, String ok,
            String cancel) {
        return create(context, title, message, ok, cancel, null);
    }

    /** A question: ok reports BUTTON_POSITIVE, cancel BUTTON_NEGATIVE, to the listener. */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message, String ok,
            String cancel, DialogInterface.OnClickListener listener) {
        return create(context, title, message, ok, cancel, listener);
    }

    /** The last dialog shown through prepare(); prepare() closes it before the next one. */
    public static java.lang.ref.SoftReference<Dialog> currentDialog;

    /** Closes the dialog shown last (currentDialog), so that only one is up at a time. */
    public static void prepare() {
        Dialog dialog = currentDialog == null ? null : currentDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        currentDialog = null;
    }

    /** A loading dialog with the message, not shown yet. */
    public static Dialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    /** Closes the loading (progress) dialog shown over the activity; nothing when none. */
    public static void dismissLoading(Activity activity) {
        if (activity instanceof com.tencent.wework.common.controller.SuperActivity) {
            ((com.tencent.wework.common.controller.SuperActivity) activity).dismissProgress();
        }
    }

    /** A sheet of the items' titles; the listener gets the tapped row's position. */
    public static Dialog showActionSheet(Context context, CharSequence title, List<DialogItem> items,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(titlesOf(items), listener);
        AlertDialog dialog = builder.create();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Logger2.w(TAG, "showActionSheet: activity finishing, sheet not shown", context);
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /** A sheet of the items' titles; the listener gets the tapped item. */
    public static Dialog showMenu(Context context, CharSequence title, final List<DialogItem> items,
            final OnConversationEventListener.ListItemClickListener listener) {
        return showActionSheet(context, title, items, (dialog, which) -> {
            if (listener != null && which >= 0 && which < items.size()) {
                listener.onListItemClick(items.get(which));
            }
        });
    }

    /** A notice: the message and an ok button that closes it. */
    public static Dialog showMessage(Context context, CharSequence message) {
        return create(context, null, message, AppContext.getString(com.tencent.qmui.R.string.common_ok), null, null);
    }

    /**
     * A dialog asking for a text: the title, message, an input field (hint, starting text, input
     * type, up to maxLines lines), cancel and ok. Cancel tells the callback (canceled true) and
     * closes; ok hands it the text and closes when the callback returns true. The one style is the
     * plain look (InputDialogUtil.DEFAULT_STYLE).
     */
    public static Dialog showInputDialog(Context context, String title, String message, String ok, String cancel,
            String hint, String defaultText, int inputType, int maxLines, int style,
            final InputDialogUtil.InputDialogCallback callback) {
        return showInputDialog(context, title, message, ok, cancel, hint, defaultText, inputType, maxLines, 0, true,
                callback);
    }

    /**
     * The same input dialog with the input capped at maxLength characters (0: no cap) and, when
     * allowEmpty is false, the ok button disabled while the input is empty.
     */
    public static Dialog showInputDialog(Context context, String title, String message, String ok, String cancel,
            String hint, String defaultText, int inputType, int maxLines, int maxLength, final boolean allowEmpty,
            final InputDialogUtil.InputDialogCallback callback) {
        final android.widget.EditText input = new android.widget.EditText(context);
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | inputType);
        if (maxLength > 0) {
            input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        }
        if (maxLines > 0) {
            input.setMaxLines(maxLines);
        }
        input.setHint(hint);
        input.setText(defaultText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setView(input);
        builder.setNegativeButton(cancel, (dialog, which) -> {
            if (callback != null) {
                callback.onInputFinish(true, input.getText().toString());
            }
        });
        builder.setPositiveButton(ok, null);
        final AlertDialog dialog = builder.create();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Logger2.w(TAG, "showInputDialog: activity finishing, dialog not shown", context);
            return dialog;
        }
        dialog.show();
        final android.widget.Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            if (callback == null || callback.onInputFinish(false, input.getText().toString())) {
                dialog.dismiss();
            }
        });
        if (!allowEmpty) {
            okButton.setEnabled(input.length() > 0);
            input.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable text) {
                    okButton.setEnabled(text.length() > 0);
                }
            });
        }
        return dialog;
    }

    private static CharSequence[] titlesOf(List<DialogItem> items) {
        CharSequence[] titles = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        return titles;
    }

    /**
     * The rows of an action sheet, each with the action its tap runs: show getItems() with
     * showActionSheet and hand the tapped position to onChoice.
     */
    public static class ActionSheetBuilder {
        private final List<DialogItem> mItems = new ArrayList<>();
        private final List<Runnable> mActions = new ArrayList<>();

        public ActionSheetBuilder addItem(CharSequence title, Runnable action) {
            mItems.add(new DialogItem(title, mItems.size()));
            mActions.add(action);
            return this;
        }

        public List<DialogItem> getItems() {
            return mItems;
        }

        /** Runs the action of the row at that position; other positions do nothing. */
        public void onChoice(int which) {
            if (which < 0 || which >= mActions.size()) {
                return;
            }
            Runnable action = mActions.get(which);
            if (action != null) {
                action.run();
            }
        }
    }
}
