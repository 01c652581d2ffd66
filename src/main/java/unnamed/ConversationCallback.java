/*
 * Opens the conversation found by a lookup in the message list, or logs the error code when the
 * lookup failed or found nothing.
 */
package unnamed;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * The approvals' conversation the approval group asked for: opened when found, logged when the
 * user has none.
 */
public class ConversationCallback implements ICoversationOperateCallback {
    final ApprovalGroupActivity activity;

    public ConversationCallback(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation) {
        // A nonzero code and a null conversation both mean failure; for example,
        // ConversationManager.openConversation reports code 1 with null when no conversation has
        // the remote id.
        if (errorCode != 0 || conversation == null) {
            Logger2.e("ApprovalGroupActivity", "openConversation", errorCode);
            return;
        }
        // Wrapping in Conversation2 supplies the local id that the message list opens by, with
        // scene 0.
        MessageListActivity.openConversation(new Conversation2(conversation).getLocalId(), 0, false);
    }
}
