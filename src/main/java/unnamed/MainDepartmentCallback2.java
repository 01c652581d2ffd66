/*
 * Receives a contact's main department and passes it to DataSearchHelper.updateDepartmentPath for
 * that user, with an ItemRefreshCallback that redraws the row afterwards. A null department ends
 * the chain with no update or refresh, whatever the error code.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.weworklocal.foundation.model.Department;

class MainDepartmentCallback2 implements IGetMainDepartmentWithUserCallback {
    final ContactListAdapter2 mAdapter;
    final ContactItem mContact;

    MainDepartmentCallback2(ContactListAdapter2 adapter, ContactItem contactItem) {
        mAdapter = adapter;
        mContact = contactItem;
    }

    @Override
    public void onResult(int errorCode, Department department) {
        if (department == null)
            return;
        DataSearchHelper.updateDepartmentPath(department, mContact.mUser, new ItemRefreshCallback(this));
    }
}
