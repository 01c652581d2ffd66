/*
 * Result callback for CollapseVoiceText in stopTransform; it does nothing beyond logging the
 * returned message's id.
 */
package unnamed;

import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

final class VoiceTransformStopCallback implements IPickMessageCallback {

    @Override
    public void onResult(int errorCode, Message message) {
        Logger2.i("VoiceMessageTransformHelper", "stopTransform errorCode", IMessageItemDefine.MessageID.getMessageID(message));
    }
}
