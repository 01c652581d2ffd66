package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fragment's list with the leading rows from ContactLoader.getLeadingItems placed
 * before the loaded contacts.
 */
final class ContactListWithMemberCallback implements ContactLoader.ContactLoadListener {
    final CommonSelectFragment.SelectParams options;
    final boolean includeAll;
    final CommonSelectFragment fragment;

    ContactListWithMemberCallback(CommonSelectFragment.SelectParams selectParams, boolean showAll, CommonSelectFragment commonSelectFragment) {
        this.options = selectParams;
        this.includeAll = showAll;
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> list, List<String> list2) {
        List list3 = new ArrayList();
        // A null contact list counts as zero contacts, so leading rows are still requested and may
        // be shown alone.
        List leadingItems = ContactLoader.getLeadingItems(this.options, this.includeAll, list == null ? 0 : list.size());
        if (leadingItems != null && leadingItems.size() > 0) {
            list3.addAll(leadingItems);
        }
        if (list != null && list.size() > 0) {
            list3.addAll(list);
        }
        this.fragment.setSourceList(list3);
        // The department is cleared only when there are neither leading rows nor contacts;
        // updateData runs in both cases.
        if (list3.size() <= 0) {
            this.fragment.setDepartment((Department) null);
        }
        this.fragment.updateData();
    }
}
