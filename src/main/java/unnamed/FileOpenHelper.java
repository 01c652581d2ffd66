package unnamed;

import android.content.Context;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.zwfw.YueZhengYi.R;

/**
 * Opens a downloaded file of a message in the device's viewer of its type (a video to cast to a
 * screen nearby goes to the player that casts it).
 */
public class FileOpenHelper {
    public static final FileOpenHelper INSTANCE = new FileOpenHelper();

    private FileOpenHelper() {
    }

    /** Opens the downloaded file of that id, name and size; tells the user when it is not downloaded. */
    public void open(Context context, String fileId, byte[] aesKey, long fileSize, String fileName) {
        if (FileDownloadEngine.getInstance().getDownloadState(fileId, fileName, fileSize, aesKey)
                != FileDownloadEngine.STATE_DOWNLOADED) {
            ToastUtil.showToast(R.string.file_state_not_downloaded, 1);
            return;
        }
        openWithOtherApp(context, FileDownloadEngine.getDownloadPath(fileId, fileName, fileSize));
    }

    /** Opens the file at path in another app of its type; tells the user when none takes it. */
    public void openWithOtherApp(Context context, String path) {
        if (!AppContext.openSystemFile(path)) {
            ToastUtil.showToast(R.string.file_preview_none_support_toast, 1);
        }
    }
}
