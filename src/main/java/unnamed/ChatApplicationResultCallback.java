/*
 * Result listener that creates a conversation in the current corp from the given position and
 * name, with Boolean false as a flag and the application's user as the only member.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.views.MessageListChatApplicationView;
import com.tencent.weworklocal.foundation.model.User;

public class ChatApplicationResultCallback implements MessageListActivity.OnResultListener {
    final MessageListChatApplicationView itemView;

    public ChatApplicationResultCallback(MessageListChatApplicationView messageListChatApplicationView) {
        this.itemView = messageListChatApplicationView;
    }

    @Override
    public void onResult(int position, String name) {
        // The user is read from the item view when the result arrives, not when this listener is
        // built.
        ConversationManager.createConversation(AppContext.currentCorpId, position, name, Boolean.valueOf(false), new User[]{MessageListChatApplicationView.getUser(this.itemView)});
    }
}
