/*
 * Fills a CommonSelectFragment from a contact load. The leading items that ContactLoader derives
 * from the stored select options, include-all flag and item count come first, then the loaded
 * items. The fragment gets the combined list and is refreshed.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

final class ContactListWithDeptCallback implements ContactLoader.ContactLoadListener {
    final CommonSelectFragment.SelectParams options;
    final boolean includeAll;
    final CommonSelectFragment fragment;

    ContactListWithDeptCallback(CommonSelectFragment.SelectParams selectParams, boolean showAll, CommonSelectFragment commonSelectFragment) {
        this.options = selectParams;
        this.includeAll = showAll;
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> items, List<String> indexTitles) {
        List rows = new ArrayList();
        // A null item list counts as size 0, so leading items can still be produced and shown on
        // their own.
        List leadingItems = ContactLoader.getLeadingItems(this.options, this.includeAll, items == null ? 0 : items.size());
        if (leadingItems != null && leadingItems.size() > 0) {
            rows.addAll(leadingItems);
        }
        if (items != null && items.size() > 0) {
            rows.addAll(items);
        }
        this.fragment.setSourceList(rows);
        // Only a fully empty list clears the fragment's department before updateData runs.
        if (rows.size() <= 0) {
            this.fragment.setDepartment(null);
        }
        this.fragment.updateData();
    }
}
