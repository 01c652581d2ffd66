/*
 * Handles the result of a contact picker. Unless the pick was cancelled or returned null, it saves
 * the remote ids of the picked users, in order, as the current profile's starred contacts, then
 * asks the activity to refresh its starred list.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.controller.ConversationRestActivity;
import com.tencent.weworklocal.foundation.logic.Application;

public class StarContactsCallback extends ContactPickerResult.ResultListener {
    final ConversationRestActivity mActivity;

    public StarContactsCallback(ConversationRestActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onResult(boolean cancelled, ContactItem[] contactItems) {
        Logger2.w("ConversationRestActivity", cancelled, contactItems);
        // An empty array is not skipped: it saves an empty star list.
        if(cancelled || contactItems == null) {
            return;
        }

        long[] contactStars = new long[contactItems.length];
        int index = 0;
        for (ContactItem x : contactItems) {
            contactStars[index++] = x.getUser().getRemoteId();
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStars(contactStars);
        ConversationRestActivity.refreshStarContacts(this.mActivity);
    }
}
