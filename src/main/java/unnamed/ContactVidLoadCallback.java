/*
 * First stage of a two-step load: collects every loaded contact's remote id in list order and asks
 * ContactInfoFetcher for the matching users, passing the same list on to
 * ContactRemoteUserMergeCallback.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.Iterator;
import java.util.List;

public class ContactVidLoadCallback implements ContactLoader.ContactLoadListener {

    final CommonSelectFragment fragment;

    public ContactVidLoadCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    // 加载vids
    @Override
    public void onContactsLoaded(final List<ContactItem> items, List<String> indexTitles) {
        // The array is sized to the list, so an empty list sends an empty id array.
        long[] remoteIds = new long[items.size()];
        Iterator<ContactItem> it = items.iterator();
        int i = 0;
        while (it.hasNext()) {
            remoteIds[i] = it.next().getUser().getRemoteId();
            i++;
        }
        ContactInfoFetcher.fetchUsers(remoteIds, new ContactRemoteUserMergeCallback(this, items));
    }
}
