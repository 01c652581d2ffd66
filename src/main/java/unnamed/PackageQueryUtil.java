package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The app's queries of the installed apps, in one place (each is logged).
 */
public class PackageQueryUtil {
    private PackageQueryUtil() {
    }

    /** The activities that answer intent (PackageManager.queryIntentActivities). */
    public static List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        List<ResolveInfo> list = pm.queryIntentActivities(intent, flags);
        Logger2.i("PackageQueryUtil", "queryIntentActivities", intent.getData() == null ? null : intent.getData().getScheme(), list.size());
        return list;
    }
}
