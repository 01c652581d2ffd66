package unnamed;

import com.zwfw.YueZhengYi.R;

/**
 * The online preview of a file (shown by the server without downloading it). This core has no
 * online preview server, so the user is told to download the file instead.
 */
public class OnlinePreviewHelper {
    private static final String TAG = "OnlinePreviewHelper";

    private OnlinePreviewHelper() {
    }

    /** Opens the online preview of the file of that id, name, key, md5 and size. */
    public static void openPreview(byte[] fileId, byte[] fileName, byte[] aesKey, byte[] md5, long fileSize) {
        Logger2.i(TAG, "openPreview", StringUtil.bytesToString(fileId), StringUtil.bytesToString(fileName), fileSize);
        ToastUtil.showToast(R.string.file_preview_online_unavailable, 1);
    }
}
