/*
 * Receives the contact loader's result and hands the loaded list to the fragment's list data
 * through CommonSelectFragment's static accessor, so the page fills in once loading completes.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

/**
 * Shows the group chats page (type 21) once the group conversations are loaded.
 */
public class GroupConversationListCallback implements ContactLoader.ContactLoadListener {
    final CommonSelectFragment fragment;

    public GroupConversationListCallback(CommonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> list, List<String> titles) {
        CommonSelectFragment.accessSetListData(this.fragment, list);
    }
}
