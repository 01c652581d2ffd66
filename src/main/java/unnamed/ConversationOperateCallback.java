/*
 * Handles the result of a conversation operation: when the error code is 0, it clears the unread
 * state of the fragment's current conversation through the ConversationManager singleton.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * MessageListFragment中会话操作回调
 */
public class ConversationOperateCallback implements ICoversationOperateCallback {
    final MessageListFragment fragment;

    public ConversationOperateCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation) {
        // A nonzero code leaves the unread state as it is; the conversation ID comes from the
        // fragment, not from the returned conversation.
        if (errorCode == 0) {
            ConversationManager.getInstance().clearUnread(MessageListFragment.getConversationId(fragment));
        }
    }
}
