package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;

class FileActionResultCallback implements CommonResultCallBack {

    FileActionResultCallback(FileSaveCallback owner, boolean extraInfo) {
        this.owner = owner;
        this.extraInfo = extraInfo;
    }

    final FileSaveCallback owner;
    final boolean extraInfo;

    @Override
    public void onResult(int errcode) {
        // errcode 2 becomes a boolean flag for the menu; extraInfo is the value FileSaveCallback
        // received.
        final DialogUtil2.ActionSheetBuilder builder = MessageListFileBaseItemView.accessBuildOptionsMenu(owner.itemView, extraInfo,
                errcode == 2);
        // The title is null; clicks go through ActionDialogClickListener back to this same
        // builder.
        DialogUtil2.showActionSheet(owner.itemView.getContext(),
                null, builder.getItems(), new ActionDialogClickListener(this, builder));
    }
}
