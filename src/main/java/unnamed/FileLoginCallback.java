package unnamed;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.zwfw.YueZhengYi.R;

public class FileLoginCallback implements ICommonLoginCallback {

    public FileLoginCallback(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void onLogin(int errorCode, int loginResult, int expireTime, String compoundExtraInfo) {
        // A non-zero errorCode only toasts compoundExtraInfo.
        if (0 == errorCode) {
            // loginResult 0 previews the file, 4 shows the file-deleted toast, and any other value
            // hands the file message to CloudDiskHelper to handle access from the item's activity.
            if (0 == loginResult) {
                itemView.previewFile(MessageListFileBaseItemView.accessFileSecret(itemView));
            } else if (4 == loginResult) {
                ToastUtil.showToast(R.string.common_qy_disk_file_has_been_deleted);
            } else {
                CloudDiskHelper.getInstance().handleFileAccess(itemView.getActivity(), itemView.fileMessage);
            }
        } else {
            ToastUtil.showToast(compoundExtraInfo);
        }
    }
}
