package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task posted after ServiceInitializer, once the account is set up: finishes the
 * migration that ran just before by cleaning the old version's temp files.
 */
public class MainInitTaskS implements Runnable {
    final WwApplication application;

    public MainInitTaskS(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MigrationHelper.cleanLegacyFiles();
    }
}
