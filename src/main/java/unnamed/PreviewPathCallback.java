package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

/**
 * Opens the file once its local path is known (found, or downloaded). A tapped open (fromPreview)
 * or a forced one tells the user when nothing can open it.
 */
public class PreviewPathCallback implements ActionCallback<String> {
    final FileDownloadPreviewBaseFragment fragment;
    final boolean fromPreview;
    final boolean force;

    public PreviewPathCallback(FileDownloadPreviewBaseFragment fragment, boolean fromPreview, boolean force) {
        this.fragment = fragment;
        this.fromPreview = fromPreview;
        this.force = force;
    }

    @Override
    public void call(String path) {
        fragment.dismissProgress();
        if (!fragment.isAdded()) {
            return;
        }
        if (!FileUtil.isFileExist(path)) {
            Logger2.w("FilePreviewFragment", "PreviewPathCallback", "no file", path);
            ToastUtil.showToast(R.string.file_preview_download_fail, 1);
            return;
        }
        FileDownloadPreviewBaseFragment.accessOpenDownloadedFile(fragment, path, fromPreview || force);
    }
}
