package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * The end of a file's open task: when the task could not open it, the file is previewed as it is.
 */
public class FileOpenCallback implements FileDownloadEngine.OpenTask.Callback {
    final FileDownloadPreviewBaseFragment fragment;
    final String filePath;

    public FileOpenCallback(FileDownloadPreviewBaseFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onOpened(boolean opened) {
        if (!opened && fragment.isAdded()) {
            FileDownloadPreviewBaseFragment.accessOpenPreviewFile(fragment, filePath, "");
        }
    }
}
