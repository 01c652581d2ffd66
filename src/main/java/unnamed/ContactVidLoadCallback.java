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
    public void onContactsLoaded(final List<ContactItem> list, List<String> list2) {
        // Collects every contact's user remote id in list order, then fetches current user records
        // for those ids.
        long[] jArr = new long[list.size()];
        Iterator<ContactItem> it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            jArr[i] = it.next().getUser().getRemoteId();
            i++;
        }
        ContactInfoFetcher.fetchUsers(jArr, new ContactRemoteUserMergeCallback(this, list));
    }
}
