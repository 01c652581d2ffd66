/*
 * Result handler for a pick-message request that only logs a warning with the error code when that
 * code is nonzero, and does nothing on success.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

final class PickMessageResultCallback implements IPickMessageCallback {
    @Override // com.tencent.weworklocal.foundation.callback.IPickMessageCallback
    public void onResult(int err, Message m) {
        if (err != 0) {
            Logger2.w(MessageManager.TAG, "pickMessage", Integer.valueOf(err));
        }
    }
}
