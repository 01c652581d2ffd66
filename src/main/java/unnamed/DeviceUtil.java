package unnamed;

import android.content.Context;
import android.os.StatFs;

/**
 * Facts about the device.
 */
public class DeviceUtil {
    private DeviceUtil() {
    }

    /** The app's storage is nearly full (under 5% free): its cache is to be cleaned on its own. */
    public static boolean getAutoCleanFlag(Context context) {
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        long total = stat.getTotalBytes();
        return total > 0 && stat.getAvailableBytes() * 20 < total;
    }
}
