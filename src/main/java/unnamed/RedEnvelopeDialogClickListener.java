/*
 * Dialog click listener for a red envelope message's action sheet. Each click passes the chosen
 * index to the action sheet builder that holds the sheet's items, through its onChoice.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListRedEnvelopeBaseItemView;

public class RedEnvelopeDialogClickListener implements DialogInterface.OnClickListener {

    final MessageListRedEnvelopeBaseItemView view;

    final DialogUtil2.ActionSheetBuilder dialogBuilder;

    public RedEnvelopeDialogClickListener(MessageListRedEnvelopeBaseItemView messageListRedEnvelopeBaseItemView, DialogUtil2.ActionSheetBuilder dialogBuilder) {
        this.view = messageListRedEnvelopeBaseItemView;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogBuilder.onChoice(which);
    }

}
