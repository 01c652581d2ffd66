/*
 * Runs a file check on the item's message once the bound activity is ready, and deletes the
 * message when onActivityLost is called, which ActionCompletionCallback does after a check
 * succeeds.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemActionCallback extends ActivityBoundHolder {
    final MessageListBaseItemView itemView;

    public BaseItemActionCallback(MessageListBaseItemView messageListBaseItemView, Activity activity) {
        super(activity);
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void onActivityReady() {
        // The conversation, message info and isSaasConversation flag are read from the view when
        // the activity becomes ready, and the completion callback wraps this object so a passing
        // check leads to deletion.
        FileCheckManager.getInstance().checkMessage(this.itemView.getConversationItem().getConversation(), this.itemView.getMessage().getInfo(), true, this.itemView.getConversationItem().isSaasConversation(), new ActionCompletionCallback(this));
    }

    @Override
    public void onActivityLost() {
        MessageManager.getInstance().deleteMessage(this.itemView.getContext(), this.itemView.mConversationId, this.itemView.localMessageId, this.itemView.subId);
    }
}
