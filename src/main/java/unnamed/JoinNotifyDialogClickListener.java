package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;

public class JoinNotifyDialogClickListener implements DialogInterface.OnClickListener {

    public JoinNotifyDialogClickListener(MessageListJoinNotifyBaseItemView joinNotifyItemView, DialogUtil2.ActionSheetBuilder dialog) {
        this.joinNotifyItemView = joinNotifyItemView;
        this.dialog = dialog;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;
    final DialogUtil2.ActionSheetBuilder dialog;

    @Override
    public void onClick(DialogInterface dialog2, int which) {
        // which is the tapped item's position in the sheet.
        dialog.onItemClick(which);
    }
}
