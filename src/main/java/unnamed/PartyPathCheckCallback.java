package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.LargeArchService;

/**
 * Decides what a department item does once its check has returned.
 */
public class PartyPathCheckCallback implements ContactSelectAdapter.BooleanResultCallback {
    final CommonSelectFragment fragment;
    final ContactItem contactItem;
    final int position;

    public PartyPathCheckCallback(CommonSelectFragment commonSelectFragment, ContactItem contactItem, int i) {
        this.fragment = commonSelectFragment;
        this.contactItem = contactItem;
        this.position = i;
    }

    @Override
    public void onResult(boolean selectable) {
        // With true, the department is entered. Under large arch, the party path is saved first
        // and SavePartyPathCallback enters it. With false, the row is selected in place instead.
        if (selectable) {
            if (AppContext.features.isLargeArchEnabled()) {
                LargeArchService.getLargeArchService().SavePartyPathFromSearch(this.contactItem.mDepartment, new SavePartyPathCallback(this));
            } else {
                this.fragment.openDeptPageCurrent(this.contactItem.mDepartment, 0);
            }
        } else {
            CommonSelectFragment.accessOnSingleItemSelected(this.fragment, Integer.valueOf(this.position));
        }
    }
}
