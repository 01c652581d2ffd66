/*
 * Decides the serial forward after the sensitive-word check. A match, or a chat or room permission
 * denial, rejects the send with code 1. Otherwise it converts the message and hands over to
 * ConvertForwardCallback, with no progress simulation.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class SensitiveWordCheckCallback implements ICommonBooleanCallback {
    final ForwardSendCallback parent;
    final CommonNativeCallback callback;
    final Conversation conversation;

    SensitiveWordCheckCallback(ForwardSendCallback parent, CommonNativeCallback c, Conversation conversation) {
        this.parent = parent;
        this.callback = c;
        this.conversation = conversation;
    }

    @Override
    public void onResult(boolean matched) {
        Logger2.i(MessageManager.TAG, "checkMessageMatchSensitiveWords : ", matched);
        if (matched) {
            callback.callBack(1, null);
            // The sensitive-word notice is added 500 ms later on the main thread by
            // LocalMessageAddTask.
            ThreadUtil2.runOnMainThread(new LocalMessageAddTask(this), 500L);
            return;
        }
        try {
            // Permission is read from the conversation given to onBeforeNet, while the notices go
            // to the send's own conversation. Code 1 adds the chat-denied notice and code 2 adds
            // the room-denied notice.
            if (MessageRuleHelper.getChatPermissionCodeByConversation(conversation, 2) == 1) {
                MessageManager.getInstance().addLocalMessage(
                        parent.conversation, MessageManager.buildChatDeniedMessage());
                callback.callBack(1, null);
            } else if (MessageRuleHelper.getChatPermissionCodeByConversation(conversation, 2) == 2) {
                MessageManager.getInstance().addLocalMessage(
                        parent.conversation, MessageManager.buildRoomDeniedMessage());
                callback.callBack(1, null);
            } else {
                // Conversion always runs when the message passes the check here. There is no skip
                // test as on the progressive path.
                MessageConvertUtil.convertMessageWithCallback(parent.message, parent.conversation, parent.options, new ConvertForwardCallback(this));
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // On a parse failure a log line is written and the send is rejected with code 1.
            Logger2.i(MessageManager.TAG, "convertForwardMessage", e);
            callback.callBack(1, null);
        }
    }
}
