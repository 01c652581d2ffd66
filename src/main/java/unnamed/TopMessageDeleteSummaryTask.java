/*
 * Builds the summary text for a top-message removal. When the sender id equals the current
 * account's vid, the sender is named as "you"; otherwise the contact's display name for the item's
 * conversation is used. The name is formatted into the clear-top-message string and stored both in
 * topSummary and through setSummary.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.model.TopMessageRoomDeleteMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.zwfw.YueZhengYi.R;

public class TopMessageDeleteSummaryTask implements Runnable {
    final TopMessageRoomDeleteMessageItem item;
    final WwMessage.Message message;

    public TopMessageDeleteSummaryTask(TopMessageRoomDeleteMessageItem topMessageRoomDeleteMessageItem, WwMessage.Message message) {
        this.item = topMessageRoomDeleteMessageItem;
        this.message = message;
    }

    @Override
    public void run() {
        ContactCache.ContactInfo contact = ConversationManager.getInstance().getContact(this.message.sender);
        // Self is detected by comparing the sender with the account's current vid, unlike
        // TopMessageSetSummaryTask, which asks the contact record.
        long currentVid = MK.service(IAccount.class).getCurrentVid();
        long j = this.message.sender;
        boolean z = false;
        if (currentVid == j) {
            z = true;
        }
        // If the sender is someone else and no contact is found, the name stays empty and is
        // formatted in as is.
        String str = "";
        if (z) {
            str = AppContext.getString(R.string.you);
        } else if (contact != null) {
            str = contact.getDisplayName(this.item.getConversationID(), false);
        }
        this.item.topSummary = AppContext.getString(R.string.someone_clear_top_message, new Object[]{str});
        TopMessageRoomDeleteMessageItem topMessageRoomDeleteMessageItem = this.item;
        topMessageRoomDeleteMessageItem.setSummary(topMessageRoomDeleteMessageItem.topSummary);
    }
}
