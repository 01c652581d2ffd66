/*
 * Confirmation-dialog listener that revokes a message through its item view when the positive
 * button is pressed. The message item is captured at construction, so the revoke targets that item
 * even if the view shows another one by then.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemConfirmClickListener implements DialogInterface.OnClickListener {
    final MessageItem messageItem;
    final MessageListBaseItemView itemView;

    public BaseItemConfirmClickListener(MessageListBaseItemView itemView, MessageItem messageItem) {
        this.itemView = itemView;
        this.messageItem = messageItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the confirm button revokes the message, with no extra callback.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.itemView.revokeMessage(this.messageItem, null);
        }
    }
}
