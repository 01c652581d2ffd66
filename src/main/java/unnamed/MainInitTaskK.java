package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task (wemeet builds) on the main thread, 2 s after start: initialises the sandbox JS
 * extension SDK.
 */
public class MainInitTaskK implements Runnable {
    final WwApplication application;

    public MainInitTaskK(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        WwApplication.doJsExtSDKInit(WwApplication.GW_SANDBOX_CLASS);
    }
}
