package unnamed;

import android.util.Log;
import android.widget.Toast;

/**
 * Toasts from anywhere (they are shown on the main thread through ToastHelper). The int after the
 * text is Toast.LENGTH_SHORT/LENGTH_LONG or a small toast type (shown short), a duration in ms
 * (2000 and more: long) or a drawable resource shown as the toast's icon.
 */
public class ToastUtil {
    private static final String TAG = "ToastUtil";

    /** Resource ids start at package 0x01 (android) and above; smaller values are types or times. */
    private static final int MIN_RES_ID = 0x01000000;

    private static volatile boolean sLogToasts;

    private ToastUtil() {
    }

    /** Toast texts are also logged when logs are open in a test build, or the file log is kept. */
    public static void init(boolean openLog, boolean publish, boolean fileLog) {
        sLogToasts = (openLog && !publish) || fileLog;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(AppContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int type) {
        show(AppContext.getString(resId), type);
    }

    public static void show(CharSequence text, int type) {
        if (text == null || text.length() == 0) {
            return;
        }
        boolean isIcon = type >= MIN_RES_ID;
        int duration = !isIcon && (type == Toast.LENGTH_LONG || type >= 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (sLogToasts) {
            Logger2.log(Log.INFO, TAG, "toast:", text);
        }
        ToastHelper.show(isIcon ? type : 0, duration, ToastHelper.sGravity, ToastHelper.sYOffset, text.toString());
    }

    public static void showToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text, int type) {
        show(text, type);
    }

    public static void showToast(int resId, int type) {
        show(AppContext.getString(resId), type);
    }

    public static void showToast(int resId) {
        show(AppContext.getString(resId), Toast.LENGTH_SHORT);
    }
}
