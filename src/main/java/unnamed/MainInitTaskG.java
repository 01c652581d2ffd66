package unnamed;

import com.tencent.wework.launch.WwApplication;

/**
 * Start-up task, 5 s after start: the deferred part of ServiceInitializer, preparing the signed-in
 * profile's services.
 */
public class MainInitTaskG implements Runnable {
    final WwApplication application;

    public MainInitTaskG(WwApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        ServiceInitializer.prepareProfileServices();
    }
}
