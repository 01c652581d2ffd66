// Stand-in for the moai OSS statistics definitions (outside code): each constant is a report item; reports are logged (no statistics server here).
package moai.oss;

import android.util.Log;

public enum OssDefine {
    /** The device brand, reported at start in debug builds. */
    BRAND;

    private static final String TAG = "OssDefine";

    /** Reports one value of this item; key qualifies it and may be empty. */
    public void report(String key, String value) {
        String item = key == null || key.isEmpty() ? name() : name() + "/" + key;
        Log.i(TAG, "report " + item + ": " + value);
    }
}
