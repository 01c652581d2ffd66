/*
 * Builds the summary text for a message set as top. The sender's contact is named "you" when it
 * reports itself as self, and by its display name in the item's conversation otherwise. The
 * formatted set-top-message string is stored in topSummary and passed to setSummary.
 */
package unnamed;

import com.tencent.wework.msg.model.TopMessageRoomMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.zwfw.YueZhengYi.R;

public class TopMessageSetSummaryTask implements Runnable {
    final TopMessageRoomMessageItem item;
    final WwMessage.Message message;

    public TopMessageSetSummaryTask(TopMessageRoomMessageItem topMessageRoomMessageItem, WwMessage.Message message) {
        this.item = topMessageRoomMessageItem;
        this.message = message;
    }

    @Override
    public void run() {
        ContactCache.ContactInfo contact = ConversationManager.getInstance().getContact(this.message.sender);
        // Self is decided by the contact record, so a sender with no contact found is neither
        // "you" nor named, and gets an empty name.
        boolean isSelf = contact != null && contact.isSelf();
        String str = "";
        if (isSelf) {
            str = AppContext.getString(R.string.you);
        } else if (contact != null) {
            str = contact.getDisplayName(this.item.getConversationID(), false);
        }
        this.item.topSummary = AppContext.getString(R.string.someone_set_top_message, new Object[]{str});
        TopMessageRoomMessageItem topMessageRoomMessageItem = this.item;
        topMessageRoomMessageItem.setSummary(topMessageRoomMessageItem.topSummary);
    }
}
