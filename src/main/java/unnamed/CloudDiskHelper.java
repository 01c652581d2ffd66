package unnamed;

import android.app.Activity;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

/**
 * What the user may do about a disk file they may not open (its owner grants access on the disk).
 */
public class CloudDiskHelper {
    private static final CloudDiskHelper sInstance = new CloudDiskHelper();

    private CloudDiskHelper() {
    }

    public static CloudDiskHelper getInstance() {
        return sInstance;
    }

    /** Tells the user they have no access to the file (the disk's owner may grant it). */
    public void handleFileAccess(Activity activity, WwRichmessage.FileMessage fileMessage) {
        Logger2.i("CloudDiskHelper", "handleFileAccess", fileMessage == null ? null : StringUtil.bytesToString(fileMessage.fileId));
        ToastUtil.showToast(R.string.no_file_permission);
    }
}
