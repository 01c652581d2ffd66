/*
 * Handles the reply to a room invite info request. It always dismisses the activity's progress
 * first, and a nonzero code shows an invite error. On success it records the returned conversation
 * and, when present, adds it to the manager and loads its history. It then sends the invite
 * message built from four of the returned strings.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.weworklocal.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.weworklocal.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class WxInviteCallback
implements GetWxRoomInviteInfoCallback {
    final ConversationManager engine;
    final SuperActivity activity;

    WxInviteCallback(ConversationManager conversationManager, SuperActivity superActivity) {
        this.engine = conversationManager;
        this.activity = superActivity;
    }

    @Override
    public void onResult(int n, String string, String string2, String string3, String string4, String string5, Conversation conversation) {
        this.activity.dismissProgress();
        AppLog.d("ConversationEngine", "inviteMemberFromWx onResult", n, string4);
        if (n != 0) {
            ConversationManager.showInviteError(this.activity, n, string5, new Object[]{true, null});
        } else {
            // inviteConversation is static and is assigned even when the conversation is null,
            // which overwrites any earlier value.
            ConversationManager.inviteConversation = conversation;
            if (conversation != null) {
                this.engine.addConversations(new Conversation[]{conversation});
                ConversationManager.getInstance().loadHistory(ConversationItem.conversationIdFromInfo(conversation.getInfo()), (IGetHistoryMessageCallback) null);
            }
            // The invite message is sent whether or not a conversation came back.
            this.engine.sendInviteMessage(string, string2, string3, string4);
        }
    }
}
