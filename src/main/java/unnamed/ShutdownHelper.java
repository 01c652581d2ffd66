package unnamed;

import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;
import com.tencent.wework.launch.ConnectReceiver;

/**
 * Releases what the main process set up at start: the connectivity receiver and the floating
 * window, then writes out the log buffer. Called from WwApplication.onTerminate.
 */
public class ShutdownHelper {
    private static final String TAG = "ShutdownHelper";

    private static final ShutdownHelper sInstance = new ShutdownHelper();

    private ShutdownHelper() {
    }

    public static ShutdownHelper getInstance() {
        return sInstance;
    }

    public void release() {
        Logger2.i(TAG, "release");
        ConnectReceiver.unregisterReceiver();
        FloatWindowUtils.getInstance().dismiss();
        Logger2.flush();
    }
}
