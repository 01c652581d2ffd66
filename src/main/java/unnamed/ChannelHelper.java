package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Knows which app store the package was built for: the string meta-data STORE_KEY of the
 * application ("" when the manifest names none). It is read once from the base context in
 * attachBaseContext, before WwApplication stores it in AppContext.storeKey.
 */
public class ChannelHelper {
    private static final String TAG = "ChannelHelper";

    /** Manifest meta-data of the application that names the store. */
    static final String META_STORE_KEY = "STORE_KEY";

    private static volatile String sStoreKey;

    private ChannelHelper() {
    }

    public static void attachContext(Context base) {
        sStoreKey = readStoreKey(base);
    }

    /** The store key; read from AppContext.context if attachContext has not run. */
    public static String getStoreKey() {
        String key = sStoreKey;
        if (key == null) {
            key = readStoreKey(AppContext.context);
            sStoreKey = key;
        }
        return key;
    }

    private static String readStoreKey(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(META_STORE_KEY);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "readStoreKey", e);
            return "";
        }
    }
}
