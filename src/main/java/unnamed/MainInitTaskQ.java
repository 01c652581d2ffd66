package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task posted beside ProcessInitializer: its deferred part, the .nomedia marker in the
 * data folder.
 */
public class MainInitTaskQ implements Runnable {
    final WwApplication application;

    public MainInitTaskQ(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        ProcessInitializer.markNoMedia();
    }
}
