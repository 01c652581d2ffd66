/*
 * Confirmation-dialog handler: when the positive button is pressed, it starts ChatApplyActivity
 * for result with request code 5, passing the stored remote id and the negation of the stored
 * flag. Other buttons do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ChatApplyActivity;

public final class ChatApplyConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    final long remoteId;
    /**
     * The intent gets !enabled, so a listener built with true passes false.
     */
    final boolean enabled;

    public ChatApplyConfirmListener(Context context, long remoteId, boolean enabled) {
        this.context = context;
        this.remoteId = remoteId;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            AppContext.startActivityForResult(context, 5, ChatApplyActivity.createIntent(context, this.remoteId, !this.enabled));
        }
    }
}
