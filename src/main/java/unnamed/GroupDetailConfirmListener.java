/*
 * Button handler for the group-detail chat tip dialog. A positive click starts a chat with the
 * stored users, but only when showConfirm is true. Negative, neutral or any other button takes no
 * action here.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageReceiptionGroupDetailView;
import com.tencent.weworklocal.foundation.model.User;

public class GroupDetailConfirmListener implements DialogInterface.OnClickListener {
    final MessageReceiptionGroupDetailView view;
    final boolean showConfirm;
    final User[] users;

    public GroupDetailConfirmListener(MessageReceiptionGroupDetailView view, boolean showConfirm, User[] users) {
        this.view = view;
        this.showConfirm = showConfirm;
        this.users = users;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // With showConfirm false the dialog only informs, so even the positive button does
                // not start the chat.
                if (showConfirm) {
                    MessageReceiptionGroupDetailView.startChat(view, users);
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                break;
        }
    }

}
