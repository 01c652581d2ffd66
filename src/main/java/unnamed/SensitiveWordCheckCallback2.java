/*
 * Decides after the sensitive-word check whether a pending send may go on, answering through the
 * native callback. A match, or a chat permission code of 1 or 2 for the conversation, answers 1
 * and adds a matching local notice. Otherwise the original error code is passed back.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class SensitiveWordCheckCallback2 implements ICommonBooleanCallback {
    final SendMessageCallbackWrapper2 parent;
    final CommonNativeCallback callback;
    final Conversation conversation;
    final int errorCode;

    SensitiveWordCheckCallback2(SendMessageCallbackWrapper2 parent, CommonNativeCallback callback, Conversation conversation, int errorCode) {
        this.parent = parent;
        this.callback = callback;
        this.conversation = conversation;
        this.errorCode = errorCode;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback
    public void onResult(boolean isMatch) {
        Logger2.i(MessageManager.TAG, "checkMessageMatchSensitiveWords : ", Boolean.valueOf(isMatch), " callback null ? ", Boolean.valueOf(this.callback == null));
        if (isMatch) {
            // The native callback is answered first, and the notice follows on the main thread
            // after 500 ms.
            this.callback.callBack(1, null);
            ThreadUtil2.runOnMainThread(new AddLocalMessageRunnable(this), 500);
        } else if (MessageRuleHelper.getChatPermissionCodeByConversation(this.conversation, 2) == 1) {
            // The notice goes into the wrapper's own conversation, while the permission is read
            // from the one passed to onBeforeNet.
            MessageManager.getInstance().addLocalMessage(this.parent.conversation, MessageManager.buildChatDeniedMessage());
            this.callback.callBack(1, null);
        } else if (MessageRuleHelper.getChatPermissionCodeByConversation(this.conversation, 2) == 2) {
            MessageManager.getInstance().addLocalMessage(this.parent.conversation, MessageManager.buildRoomDeniedMessage());
            this.callback.callBack(1, null);
        } else {
            // Passing the original code on leaves the outcome as it was before the check.
            this.callback.callBack(this.errorCode, null);
        }
    }
}
