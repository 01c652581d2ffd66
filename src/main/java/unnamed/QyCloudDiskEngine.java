package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.QyDiskService;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

/**
 * The corp cloud disk as the file preview uses it: the file it has open, forwarding and sharing
 * its files, saving files to it. The cloud disk app is off in this build (FeatureFlags), so the
 * preview offers none of its entries; asked anyway, saving tells the user it is not there.
 */
public class QyCloudDiskEngine {
    private static final String TAG = "QyCloudDiskEngine";
    /** Operations reported to the cloud disk's log (QyDiskService.QyDiskReport). */
    private static final int REPORT_FORWARD = 4;
    private static final int REPORT_SAVE = 5;
    private static final int REPORT_SHARE_URL = 8;

    private static final QyCloudDiskEngine sInstance = new QyCloudDiskEngine();

    /** The cloud disk file the user has open; null when none. */
    private QyDiskFileInfo mCurrentFile;

    private QyCloudDiskEngine() {
    }

    public static QyCloudDiskEngine getInstance() {
        return sInstance;
    }

    /** The cloud disk app is on for the corp. */
    public static boolean isCloudDiskAppEnabled() {
        return FeatureFlags.IS_CLOUD_DISK_ENABLED;
    }

    /**
     * Forwards a cloud disk file: reports the forward, then answers the callback with the file's
     * message items (none is kept for a cloud file here, so the caller forwards its own message).
     * allowExternal: the file may go to outside contacts.
     */
    public static void forwardFile(Activity activity, QyDiskFileInfo file, boolean allowExternal, MsgListCallback callback) {
        Logger2.i(TAG, "forwardFile", file == null ? null : file.getFileId(), allowExternal);
        if (file != null) {
            QyDiskService.getService().QyDiskReport(REPORT_FORWARD, new String[]{file.getFileId()});
        }
        callback.onResult(0, "", new ArrayList<>());
    }

    public QyDiskFileInfo getCurrentFile() {
        return mCurrentFile;
    }

    /** Asks the cloud disk for the file's share link. */
    public void requestShareUrl(QyDiskFileInfo file) {
        request(REPORT_SHARE_URL, file.getFileId());
    }

    /**
     * Copies the file's share link to the clipboard once the cloud disk answered requestShareUrl;
     * without the cloud disk app no link comes.
     */
    public void copyShareUrl(QyDiskFileInfo file) {
        Logger2.i(TAG, "copyShareUrl", file.getFileId(), isCloudDiskAppEnabled());
    }

    /** Asks the cloud disk for the share link of a file by its id (and store). */
    public void getFileShareUrlByFileIdAndStoreId(String storeId, String fileId) {
        request(REPORT_SHARE_URL, fileId);
    }

    /** Saves the message's file to the cloud disk. */
    public void forwardToCloudDisk(Activity activity, MessageItem item) {
        saveToCloudDisk(item == null ? null : item.getFileId());
    }

    /** Saves the local file to the cloud disk (into the folder named, "" for the root). */
    public void forwardToCloudDisk(Activity activity, String path, String folder) {
        saveToCloudDisk(path);
    }

    private void saveToCloudDisk(String file) {
        request(REPORT_SAVE, file);
    }

    /** Sends the operation on the file to the cloud disk; without the cloud disk app, tells the user. */
    private void request(int operation, String file) {
        Logger2.i(TAG, "request", operation, file, isCloudDiskAppEnabled());
        if (!isCloudDiskAppEnabled()) {
            ToastUtil.showToast(R.string.qy_disk_not_enabled, 1);
            return;
        }
        QyDiskService.getService().QyDiskReport(operation, new String[]{file});
    }
}
