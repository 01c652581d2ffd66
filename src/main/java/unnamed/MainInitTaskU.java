package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task: the first conversation sync of the signed-in account (SyncManager skips it when
 * switched off).
 */
public class MainInitTaskU implements Runnable {
    final WwApplication application;

    public MainInitTaskU(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        SyncManager.getInstance().sync("start");
    }
}
