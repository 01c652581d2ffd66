/*
 * Finishes member syncing once the cloud-to-local cache refresh reports back. It passes the
 * captured conversation and member array to ConversationManager.access$30700 on the observer's
 * engine. The result code n is not checked, so this runs after success or failure alike.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;

class MemberRefreshCallback
implements ICommonResultCallback {
    final ConversationObserverImpl owner;
    final Conversation conversation;
    final WwConversation.ConvMember[] members;

    MemberRefreshCallback(ConversationObserverImpl conversationObserverImpl, Conversation conversation, WwConversation.ConvMember[] convMemberArray) {
        this.owner = conversationObserverImpl;
        this.conversation = conversation;
        this.members = convMemberArray;
    }

    @Override
    public void onResult(int n) {
        ConversationManager.access$30700(this.owner.engine, this.conversation, this.members);
    }
}
