/*
 * Decides the progressive forward after the sensitive-word check. A match, or a chat or room
 * permission denial, answers the native callback with 1. Otherwise it decides whether conversion
 * is needed, starts the fake progress ticker when it is, and hands conversion to
 * ForwardConvertCallback.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;

class SensitiveCheckCallback implements ICommonBooleanCallback {
    final ProgressiveSendCallback parent;
    final CommonNativeCallback callback;

    SensitiveCheckCallback(ProgressiveSendCallback parent, CommonNativeCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean matched) {
        Logger2.i(MessageManager.TAG, "checkMessageMatchSensitiveWords : ", matched);
        if (matched) {
            // Code 1 rejects the send. The notice is added 500 ms later on the main thread by
            // LocalMessageAddRunnable.
            callback.callBack(1, null);
            ThreadUtil2.runOnMainThread(new LocalMessageAddRunnable(this), 500L);
        } else if (MessageRuleHelper.getChatPermissionCodeByConversation(parent.conversation, 2) == 1) {
            // Permission code 1, from the query with argument 2, adds the chat-denied notice, and
            // code 2 adds the room-denied notice. The permission is queried again for the second
            // test.
            MessageManager.getInstance().addLocalMessage(
                    parent.conversation, MessageManager.buildChatDeniedMessage());
            callback.callBack(1, null);
        } else if (MessageRuleHelper.getChatPermissionCodeByConversation(parent.conversation, 2) == 2) {
            MessageManager.getInstance().addLocalMessage(
                    parent.conversation, MessageManager.buildRoomDeniedMessage());
            callback.callBack(1, null);
        } else {
            // If conversion is skipped, the ticker never starts and onProgress passes the upload
            // through unchanged.
            parent.needsConvert = !MessageConvertUtil.shouldSkipConversion(parent.conversation, parent.options);
            if (parent.needsConvert) {
                parent.postProgressTick();
            }
            try {
                // Conversion runs even when needsConvert is false. ForwardConvertCallback
                // continues the chain when it reports back.
                MessageConvertUtil.convertMessageWithCallback(parent.message, parent.conversation, parent.options, new ForwardConvertCallback(this));
            } catch (InvalidProtocolBufferNanoException e) {
                // On a parse failure a log line is written, the ticker stops and the native
                // callback is answered with code 1.
                Logger2.i(MessageManager.TAG, "convertForwardMessage", e);
                parent.forwardConverted = true;
                callback.callBack(1, null);
            }
        }
    }
}
