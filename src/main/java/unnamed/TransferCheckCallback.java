package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.zwfw.YueZhengYi.R;

class TransferCheckCallback extends FileCheckResultCallback2 {

    TransferCheckCallback(SaveToCloudDiskTask owner, boolean showTips, boolean showNoTips) {
        super(showTips, showNoTips);
        this.owner = owner;
    }

    final SaveToCloudDiskTask owner;

    @Override
    public void onNoFiles() {
        // Reached only after the external-conversation check in SaveToCloudDiskTask has passed.
        MessageListFileBaseItemView.accessForwardToCloudDisk(owner.itemView);
    }

    @Override
    public void onDialogDismissed() {
        owner.itemView.previewFile(MessageListFileBaseItemView.accessFileSecret(owner.itemView));
    }

    @Override
    public int getForwardTipResId() {
        return R.string.file_check_transfer;
    }
}
