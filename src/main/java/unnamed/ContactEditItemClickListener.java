/*
 * Pick-list handler for ContactEditActivity: the chosen item's id becomes the selected value, and
 * the items are refreshed to show it. A null item is ignored.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;

public class ContactEditItemClickListener implements OnConversationEventListener.ListItemClickListener {
    final ContactEditActivity activity;

    public ContactEditItemClickListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        if (dialogItem == null) {
            return;
        }
        ContactEditActivity.setSelectedValue(this.activity, dialogItem.itemId);
        ContactEditActivity.refreshItems(this.activity);
    }
}
