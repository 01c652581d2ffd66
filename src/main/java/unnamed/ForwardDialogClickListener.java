/*
 * Reacts to the forward-confirm dialog's buttons by handing the recipients' values and the confirm
 * callback to MessageManager.handleDeniedContacts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;

final class ForwardDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final Map recipients;
    final ForwardConfirmHelper.ConfirmCallback listener;

    ForwardDialogClickListener(Context context, Map recipients, ForwardConfirmHelper.ConfirmCallback listener) {
        this.context = context;
        this.recipients = recipients;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            // -1 is DialogInterface.BUTTON_POSITIVE. Every other button falls through to default
            // and does nothing.
            case -1:
                // The hosting screen is finished only when the context is an Activity. The
                // denied-contact handling runs in either case.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                MessageManager.handleDeniedContacts(recipients.values(), listener);
                break;
            default:
                break;
        }
    }
}
