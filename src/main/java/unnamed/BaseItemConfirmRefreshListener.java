/*
 * Confirmation-dialog listener that removes the item view's message from MessageManager on the
 * positive button. The conversation and local message ids are read from the view at click time, so
 * they match whatever message the view then shows.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemConfirmRefreshListener implements DialogInterface.OnClickListener {
    final MessageListBaseItemView itemView;

    public BaseItemConfirmRefreshListener(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only confirming removes the message; other buttons do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MessageManager.getInstance().removeMessage(this.itemView.mConversationId, this.itemView.localMessageId);
        }
    }
}
