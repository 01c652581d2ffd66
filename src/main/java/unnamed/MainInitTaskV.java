package unnamed;

import com.tencent.wework.launch.ConnectReceiver;
import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task posted beside ConnectReceiver: tells the network layer the connectivity found at
 * start, before any broadcast.
 */
public class MainInitTaskV implements Runnable {
    final WwApplication application;

    public MainInitTaskV(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        ConnectReceiver.checkCurrentState();
    }
}
