/*
 * Follows a file check for one message: each state change shows a status dialog keyed by the
 * view's local message id, and a successful finish opens the item dialog for the captured message
 * item.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemStateCallback extends FileCheckTask {
    final MessageListBaseItemView itemView;
    final MessageItem messageItem;

    public BaseItemStateCallback(MessageListBaseItemView messageListBaseItemView, MessageItem messageItem) {
        this.itemView = messageListBaseItemView;
        this.messageItem = messageItem;
    }

    @Override
    public void onStateChange(int stateCode) {
        FileCheckDialogs.showStatusDialog(this.itemView.localMessageId, "", true, stateCode, this.itemView.getFileCheckListener());
    }

    @Override
    public void onFinished(boolean success) {
        // Unregisters from TaskStateDispatcher on every finish, whether or not the check
        // succeeded, before any dialog is shown.
        TaskStateDispatcher.getInstance().removeListener(this);
        if (success) {
            MessageListBaseItemView.showItemDialogOf(this.itemView, this.messageItem);
        }
    }
}
