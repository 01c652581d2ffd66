package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactListLoadCallback implements ContactLoader.ContactLoadListener {

    final CommonSelectFragment fragment;

    public ContactListLoadCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> items, List<String> indexTitles) {

        List rows = new ArrayList();
        // Keeps group conversations and external items. External conversations are dropped when
        // flag bit 2 (value 4) is set, and conversation 11002 is dropped unless the inner service
        // conversations are shown.
        for (ContactItem contactItem : items) {
            // 群聊
            if (!contactItem.isGroupConversation() && !contactItem.isExternal()
                    || (this.fragment.selectParams.filterFlags >> 2 & 1) == 1 && contactItem.getConversation().isExternal()
                    || !this.fragment.selectParams.showInnerService && contactItem.getConversation().getRemoteId() == 11002L) {
                continue;
            }

            // 添加可选成员
            rows.add(ContactItem.copyOf(contactItem));
        }

        CommonSelectFragment.accessFilterAndUpdateAdapter(this.fragment, rows);
        CommonSelectFragment.accessUpdateSortAndIndex(this.fragment);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshView();
    }
}
