package unnamed;

import android.util.Log;

/**
 * Only logs the error at INFO level; the error is not rethrown.
 */
final class LogErrorAction implements ActionCallback<Throwable> {
    @Override
    public void call(Throwable throwable) {
        Logger2.log(Log.INFO, "MessageConvertUtil", "downloadForwardMessages", throwable);
    }
}
