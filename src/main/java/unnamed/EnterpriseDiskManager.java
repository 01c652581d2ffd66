package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.QyDiskService;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

/**
 * The enterprise disk (微盘) as a chat's file rows use it: files of the disk sent as messages
 * (content type 221) are opened after the disk's sign-in check and fetched through a download URL
 * the disk gives; a chat's file can be saved to the disk. The disk is not part of this build
 * (FeatureFlags.IS_CLOUD_DISK_ENABLED), so its checks answer "not signed in to the disk".
 */
public class EnterpriseDiskManager {
    private static final String TAG = "EnterpriseDiskManager";
    private static final EnterpriseDiskManager sInstance = new EnterpriseDiskManager();

    /** Hears the disk's download URL of a file: code 0 with the URL, else an error and its message. */
    public interface DownUrlCallback {
        void onResult(int code, String msg, QyFtnProtos.DownUrlResult result);
    }

    private EnterpriseDiskManager() {
    }

    public static EnterpriseDiskManager getInstance() {
        return sInstance;
    }

    /** The message's file may be saved to the disk: the disk is there and the message holds a file. */
    public boolean canForward(MessageItem item) {
        return FeatureFlags.IS_CLOUD_DISK_ENABLED && item != null && item.isFileMessage();
    }

    /** Saves the message's file to the disk. */
    public void forwardToCloudDisk(Activity activity, MessageItem item) {
        QyCloudDiskEngine.getInstance().forwardToCloudDisk(activity, item);
    }

    /** Asks the disk for the download URL of the file the message carries. */
    public void getQyFtnDownUrl(WwRichmessage.FileMessage fileMessage, DownUrlCallback callback) {
        Logger2.i(TAG, "getQyFtnDownUrl", fileMessage == null ? null : StringUtil.bytesToString(fileMessage.fileId));
        QyFtnProtos.DownUrlResult result = new QyFtnProtos.DownUrlResult();
        if (FeatureFlags.IS_CLOUD_DISK_ENABLED) {
            result.url = fileMessage == null ? "" : StringUtil.bytesToString(fileMessage.url);
            callback.onResult(0, "", result);
        } else {
            callback.onResult(QyDiskService.ERR_NOT_LOGIN, AppContext.getString(R.string.qy_disk_not_enabled), result);
        }
    }

    /**
     * Checks the user's sign-in to the disk before the file of the message opens: the callback
     * hears (0, 0) when the file may open, else an error and the tip to show.
     */
    public void openFile(MessageItem item, ICommonLoginCallback callback) {
        if (FeatureFlags.IS_CLOUD_DISK_ENABLED) {
            callback.onLogin(0, 0, 0, "");
        } else {
            callback.onLogin(QyDiskService.ERR_NOT_LOGIN, 0, 0, AppContext.getString(R.string.qy_disk_not_enabled));
        }
    }
}
