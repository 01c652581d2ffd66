/*
 * Receives the result of adding members to a conversation and, only when the result code is zero,
 * finishes the activity held by the owning SelectAddMembersCallback.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.model.Conversation;

// 成功回调
class AddMemberFinishCallback implements IConversationAddMemberCallback {

    final SelectAddMembersCallback parent;

    AddMemberFinishCallback(SelectAddMembersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int result, Conversation conversation, byte[] b) {
        if (result == 0) {
            this.parent.activity.finish();
        }
    }
}
