/*
 * Runnable that reports failure to a pick-message callback by calling it with code 1 and no
 * message.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;

final class VoiceTransformErrorTask implements Runnable {

    final IPickMessageCallback callback;

    VoiceTransformErrorTask(IPickMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onResult(1, null);
    }
}
