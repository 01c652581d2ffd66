/*
 * Receives a group-unit path for one contact and ignores it if it equals the cached path (both
 * null counts as equal) or fails the chain check, which is logged. Otherwise it stores the path on
 * the user and refreshes the contact's row.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.model.DepartmentUtil;

import java.util.Objects;

class DepartmentPathCallback implements IGetPathsByUser {
    final ContactListAdapter2 mAdapter;
    final ContactItem mContact;

    DepartmentPathCallback(ContactListAdapter2 adapter, ContactItem contactItem) {
        mAdapter = adapter;
        mContact = contactItem;
    }

    @Override
    public void onResult(int id, String path) {
        if (Objects.equals(mContact.mUser.getGroupUnitPath(), path)) {
            return;
        }

        if (!DepartmentUtil.isDeptChainValid(path)) {
            Logger2.w("ConversationMemberListAdapter", "fillUserMainDepartmentChain 无效的部门路径", path,
                    mContact.mUser.getRemoteId(), mContact.mUser.getName());
            return;
        }

        mContact.mUser.setGroupUnitPath(path);
        // The contact is looked up again because the list may have changed since the lookup began;
        // -1 means it is gone and no row is refreshed.
        int position = mAdapter.mContacts.indexOf(mContact);
        if (position >= 0 && position < mAdapter.mContacts.size()) {
            mAdapter.notifyItemChanged(position + mAdapter.mHeaderViews.size());
        }
        Logger2.d("ConversationMemberListAdapter", "setDetail asyn name:", mContact.mUser.getDisplayName(), "detail", path);
    }
}
