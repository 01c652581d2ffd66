package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task on the main thread, 5 s after start, when a page is on top: checks the package
 * signature.
 */
public class MainInitTaskH implements Runnable {
    final WwApplication application;

    public MainInitTaskH(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.checkSinagure();
    }
}
