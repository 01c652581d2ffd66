/*
 * Shows a contact load in a CommonSelectFragment with no leading rows. The loaded items, or an
 * empty list when none arrived, become the source list. An empty result also clears the
 * department, and the fragment is then refreshed.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

final class PlainContactLoadCallback implements ContactLoader.ContactLoadListener {
    final CommonSelectFragment fragment;

    PlainContactLoadCallback(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> items, List<String> indexTitles) {
        List<ContactItem> rows = new ArrayList<>();
        if (items != null && items.size() > 0) {
            rows.addAll(items);
        }
        this.fragment.setSourceList(rows);
        if (rows.size() <= 0) {
            this.fragment.setDepartment(null);
        }
        this.fragment.updateData();
    }
}
