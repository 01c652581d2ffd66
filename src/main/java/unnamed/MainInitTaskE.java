package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task, 5 s after start, when the gray switches have been loaded: turns crash reporting
 * on or off by them.
 */
public class MainInitTaskE implements Runnable {
    final WwApplication application;

    public MainInitTaskE(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        WwApplication.setRdmReportEnable();
    }
}
