/*
 * Dialog button handler that forwards a list of message items one by one into a single
 * conversation, using the same send flags and options for each.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.msg.model.MessageItem;

import java.util.Iterator;
import java.util.List;

class ForwardMessagesClickListener implements DialogInterface.OnClickListener {
    final MessageManager host;
    /**
     * A raw list reference that is read only at click time, so changes made before the click are
     * included.
     */
    final List messages;
    final Activity context;
    final long conversationId;
    final long sendFlags;
    final MessageManager.ForwardOptions sendParams;

    ForwardMessagesClickListener(MessageManager host, List messages, Activity context, long conversationId, long sendFlags, MessageManager.ForwardOptions sendParams) {
        this.host = host;
        this.messages = messages;
        this.context = context;
        this.conversationId = conversationId;
        this.sendFlags = sendFlags;
        this.sendParams = sendParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button forwards; any other button, or an empty list, does
        // nothing.
        if (which == DialogInterface.BUTTON_POSITIVE && this.messages.size() > 0) {
            // Items are forwarded in list order, each with its own forwardMessage call, and every
            // element is expected to be a MessageItem.
            Iterator<MessageItem> it = this.messages.iterator();
            while (it.hasNext()) {
                MessageManager.getInstance().forwardMessage(this.context, this.conversationId, it.next(), this.sendFlags, this.sendParams);
            }
        }
    }
}
