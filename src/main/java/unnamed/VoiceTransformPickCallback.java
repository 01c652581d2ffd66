/*
 * Logs the error code and message of a voice text translation result, then forwards both unchanged
 * to the wrapped callback. With a null callback it only logs.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

final class VoiceTransformPickCallback implements IPickMessageCallback {

    final IPickMessageCallback callback;

    VoiceTransformPickCallback(IPickMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Message message) {
        Logger2.i("VoiceMessageTransformHelper", "doTransformVoiceText onResult errorCode", errorCode, "msg", message);
        if (this.callback != null) {
            this.callback.onResult(errorCode, message);
        }

    }
}
