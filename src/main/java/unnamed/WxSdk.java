package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Holds the WeChat open-platform app id the build was made with. WwApplication sets it in
 * attachBaseContext and again in onCreate.
 */
public class WxSdk {
    private static final String TAG = "WxSdk";

    private static volatile String sAppId = "";

    private WxSdk() {
    }

    /** An empty id is ignored, so a set id is never cleared by mistake. */
    public static void setAppId(String appId) {
        if (TextUtils.isEmpty(appId) || appId.equals(sAppId)) {
            return;
        }
        sAppId = appId;
        Log.i(TAG, "setAppId " + appId);
    }

    /** The app id set at start ("" before). */
    public static String getAppId() {
        return sAppId;
    }
}
