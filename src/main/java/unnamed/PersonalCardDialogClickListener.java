/*
 * Passes the index of a clicked action sheet entry straight to the builder's onChoice. The dialog
 * itself is not touched here, so acting on the choice or dismissing is left to the builder.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;

public class PersonalCardDialogClickListener implements DialogInterface.OnClickListener {

    final MessageListPersonalCardBaseItemView itemView;
    final DialogUtil2.ActionSheetBuilder dialogCallback;

    public PersonalCardDialogClickListener(MessageListPersonalCardBaseItemView itemView, DialogUtil2.ActionSheetBuilder dialogCallback) {
        this.itemView = itemView;
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialogCallback.onChoice(which);
    }
}
