package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

/**
 * The end of forwarding a cloud disk file to the picked contacts: sent, or failed.
 */
public class QyDiskForwardCallback implements ActionCallback<Integer> {
    final FileDownloadPreviewBaseFragment fragment;

    public QyDiskForwardCallback(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Integer errorCode) {
        if (errorCode != null && errorCode == 0) {
            ToastUtil.showToast(R.string.has_sent);
        } else {
            ToastUtil.showToast(R.string.common_failed, 1);
        }
    }
}
