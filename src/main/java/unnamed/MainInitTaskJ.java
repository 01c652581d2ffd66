package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task (wemeet builds), 2 s after start: initialises the wemeet JS extension SDK.
 */
public class MainInitTaskJ implements Runnable {
    final WwApplication application;

    public MainInitTaskJ(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        WwApplication.doJsExtSDKInit(WwApplication.GW_WEMEET_CLASS);
    }
}
