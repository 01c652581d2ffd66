package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task, posted first in initMainProcess: routes the activity-manager binder through the
 * app's proxy before the first page starts.
 */
public class MainInitTaskP implements Runnable {
    final WwApplication application;

    public MainInitTaskP(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.proxyAM();
    }
}
