package unnamed;

import android.app.Activity;
import android.os.Build;

import java.io.File;

/**
 * Detects a rooted device (an su binary on the usual paths, or a build signed with test keys) and
 * warns the user once.
 */
public class RootChecker {
    private static final String TAG = "RootChecker";

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/bin/failsafe/su", "/system/app/Superuser.apk",
    };

    private RootChecker() {
    }

    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the root warning on the activity and remembers that the user has been warned. */
    public static void showRootWarning(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Logger2.w(TAG, "showRootWarning no activity, next time");
            return;
        }
        Logger2.w(TAG, "showRootWarning");
        DialogUtil2.create(activity, null,
                AppContext.getString(com.zwfw.YueZhengYi.R.string.safe_root_warning_tips),
                AppContext.getString(com.tencent.qmui.R.string.common_ok), null, null);
        ConfigFactory.setRootChecked(true);
    }
}
