package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;

public class ContactSyncFinishObserver implements IContactServiceObserver {

    final CommonSelectFragment fragment;

    public ContactSyncFinishObserver(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void OnApplyUnReadCountChanged(int i) {
    }

    @Override
    public void OnContactListUnradCountChanged(int i, int i2, int i3) {
    }

    @Override
    public void OnSyncContactFinish(int i, boolean z) {
        Logger2.w("CommonSelectFragment", "mContactServiceObserver->OnSyncContactFinish()", i, Boolean.valueOf(z));
        // Reacts only to a finished sync whose id matches the fragment's own sync request. Other
        // syncs, and a false flag, are ignored.
        if (z && this.fragment.syncContactId == i) {
            CommonSelectFragment.accessLoadMatchedContacts(this.fragment);
        }
    }
}
