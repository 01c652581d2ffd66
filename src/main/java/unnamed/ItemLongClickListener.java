/*
 * Opens the fragment's contact menu on a long press of a row. It always returns true and so
 * consumes the event, even when no menu is shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContactListFragment fragment;

    public ItemLongClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
        // List positions count header rows, so subtracting the header count gives the adapter
        // index: with 2 headers, row 5 maps to item 3.
        int headerSize = index - ContactListFragment.getListView(this.fragment).getHeaderViewsCount();
        if (headerSize < 0) {
            return true;
        }

        ContactItem ci = (ContactItem) ContactListFragment.getAdapter(this.fragment).getItem(headerSize);
        if (ci == null) {
            return true;
        }

        this.fragment.showContactMenu(ci);
        return true;
    }
}
