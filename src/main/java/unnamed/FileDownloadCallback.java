/*
 * Handles the result of switching a file's storage for download, which FileSendCallback starts in
 * encrypted mode. On success it starts a download and looks up where that file lives locally.
 * Images are keyed by the file id, and other files by the returned alternate path. If the download
 * call does not report the file as ready, it shows a dialog and stops. Otherwise it sends the
 * local file into the fragment's conversation and shows a toast.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.callback.ICommonThreeStringCallback;
import com.zwfw.YueZhengYi.R;

class FileDownloadCallback implements ICommonThreeStringCallback {
    final FileSendCallback parentCallback;
    final String fileName;
    final String fileId;
    final long fileSize;

    FileDownloadCallback(FileSendCallback parentCallback, String fileName, String fileId, long fileSize) {
        this.parentCallback = parentCallback;
        this.fileName = fileName;
        this.fileId = fileId;
        this.fileSize = fileSize;
    }

    @Override
    public void onResult(int code, String localPath, String alternatePath, String idOrName) {
        // Success needs both a zero code and a non-empty alternate path. The localPath and
        // idOrName arguments are not read.
        if (code == 0 && !StringUtil.isEmpty(alternatePath)) {
            FileUtil.FileType imageFile = FileUtil.getFileType(fileName);
            String selectedPath;
            boolean isImage = (FileUtil.FileType.image == imageFile);

            int getFileResult = -1;

            // Images use fileId as both download keys and are resolved with getImagePath. Every
            // other type uses alternatePath as both keys and is resolved with getFilePath.
            if (isImage) {
                getFileResult = FileDownloadEngine.getInstance().startDownload(fileId, fileId, fileName, fileSize, "");
                selectedPath = FileDownloadEngine.getInstance().getImagePath(fileId, fileName, fileSize);
            } else {
                getFileResult = FileDownloadEngine.getInstance().startDownload(alternatePath, alternatePath, fileName, fileSize, "");
                selectedPath = FileDownloadEngine.getInstance().getFilePath(alternatePath, fileName);
            }

            // 257 means the file is already available locally
            if (257 != getFileResult) {
                DialogUtil.showDialog(parentCallback.fragment.getActivity(), 
                    AppContext.getString(R.string.cloud_disk_file_encrypted_forward_after_download), 
                    null, 
                    AppContext.getString(com.tencent.qmui.R.string.common_ok), 
                    "", 
                    new DownloadErrorDialogListener(this));
                return;
            }

            // Reached only when startDownload returned 257. The selectedPath value was resolved
            // before that check.
            MessageManager.getInstance().sendFile(parentCallback.fragment.getActivity(), MessageListFragment.getConversationId(parentCallback.fragment), selectedPath, false, null);
            ToastUtil.show(AppContext.getString(R.string.has_send));
        } else {
            // A non-zero code or an empty alternate path shows a send-failed toast and nothing is
            // sent.
            ToastUtil.show(AppContext.getString(com.tencent.qmui.R.string.send_failed));
        }
    }
}
