package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task, 5 s after start: deletes the unencrypted (decrypted) copies of files, unless
 * shared files are still pending.
 */
public class MainInitTaskT implements Runnable {
    final WwApplication application;

    public MainInitTaskT(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.deleteUnencryptFile();
    }
}
