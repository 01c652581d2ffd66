package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task on the main thread, 3 s after start, when a page is on top: warns on a rooted
 * device.
 */
public class MainInitTaskF implements Runnable {
    final WwApplication application;

    public MainInitTaskF(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.checkRoot();
    }
}
