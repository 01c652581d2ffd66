package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task posted after ProcessInitializer: its deferred part, pruning crash records and
 * tombstones older than a week.
 */
public class MainInitTaskR implements Runnable {
    final WwApplication application;

    public MainInitTaskR(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        ProcessInitializer.pruneCrashRecords();
    }
}
