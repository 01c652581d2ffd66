package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;

/**
 * Tells the caller of ContactManager.buildUser, on the main thread, that no user could be built
 * (there was no scanned info).
 */
public class BuildUserFailedTask implements Runnable {
    final IGetUserCallback callback;

    public BuildUserFailedTask(IGetUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(DepartmentService.ERR_BAD_ARGUMENT, null);
    }
}
