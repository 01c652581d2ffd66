/*
 * Turns the raw byte result of a voice text translation into a parsed VoiceTransInfo for a
 * VoiceTransformCallback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

final class VoiceTransformParseCallback implements ICommonResultDataCallback {
    final VoiceTransformHelper.VoiceTransformCallback callback;

    VoiceTransformParseCallback(VoiceTransformHelper.VoiceTransformCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, byte[] data) {
        // With a null callback, the result is dropped without parsing.
        if (this.callback != null) {
            WwMessage.VoiceTransInfo voiceTransInfo = null;
            try {
                voiceTransInfo = WwMessage.VoiceTransInfo.parseFrom(data);
            } catch (Exception exception) {
                Logger.e("VoiceMessageTransformHelper", "TranslateVoiceText onResult", exception);
                voiceTransInfo = new WwMessage.VoiceTransInfo();
            }

            this.callback.onResult(errorCode, voiceTransInfo);
        }
    }
}
