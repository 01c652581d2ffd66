/*
 * Bridges the file check back to the native layer on the progressive forward path. It relays
 * progress to ProgressiveSendCallback's progressCallback and answers the native callback with code
 * 0 and message bytes, or with code 1 after restoring the message info.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;

/**
 * Reached as parent.parent.parent: ForwardConvertCallback, then SensitiveCheckCallback, which
 * holds the native callback, then ProgressiveSendCallback, which holds the message, conversation
 * and callbacks.
 */
class ForwardSendNetCallback extends FileCheckTask {
    final ForwardConvertCallback parent;
    final WwMessage.Message legacyMessage;
    final com.tencent.weworklocal.foundation.model.pb.WwMessage.Message localMessage;

    ForwardSendNetCallback(ForwardConvertCallback parent, WwMessage.Message legacyMessage, com.tencent.weworklocal.foundation.model.pb.WwMessage.Message localMessage) {
        super();
        this.parent = parent;
        this.legacyMessage = legacyMessage;
        this.localMessage = localMessage;
    }

    @Override
    public void onStateChange(int i) {
    }

    @Override
    public void onProgress(long total, long progress) {
        super.onProgress(total, progress);
        if (parent.parent.callback != null) {
            parent.parent.parent.progressCallback.onProgress(parent.parent.parent.message, total, progress);
        }
    }

    @Override
    public void onFinished(boolean success) {
        if (success) {
            // The SaaS-format copy is preferred. Without either copy, an empty byte array is
            // returned with code 0 rather than null.
            if (legacyMessage != null) {
                parent.parent.callback.callBack(0, MessageNano.toByteArray(legacyMessage));
            } else {
                CommonNativeCallback wwICommonNativeCallback = parent.parent.callback;
                byte[] bArr;
                if (localMessage == null) {
                    bArr = new byte[0];
                } else {
                    bArr = MessageNano.toByteArray(localMessage);
                }
                wwICommonNativeCallback.callBack(0, bArr);
            }
        } else {
            // The message info is restored for the matching conversation type: SaaS gets the
            // legacy copy and others get the local message. Nothing is restored when that copy is
            // null.
            if (parent.parent.parent.conversation.isSaasConversation()) {
                if (legacyMessage != null) {
                    parent.parent.parent.message.getSaasMessage().setInfo(legacyMessage);
                }
            } else if (localMessage != null) {
                parent.parent.parent.message.setInfo(localMessage);
            }
            parent.parent.callback.callBack(1, null);
        }
    }
}
