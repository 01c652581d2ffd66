package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

public class ImageActionDialogClickListener implements DialogInterface.OnClickListener {

    public ImageActionDialogClickListener(MessageListImageBaseItemView imageItemView, DialogUtil2.ActionSheetBuilder dialog) {
        this.imageItemView = imageItemView;
        this.dialog = dialog;
    }

    final MessageListImageBaseItemView imageItemView;
    final DialogUtil2.ActionSheetBuilder dialog;

    @Override
    public void onClick(DialogInterface dialog2, int which) {
        // dialog2 is the platform dialog, not the builder.
        dialog.onChoice(which);
    }
}
