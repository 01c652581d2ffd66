/*
 * Listener that the contact adapter hands to ListStateHelper; it receives user info updates and
 * does nothing with them.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.User;

class UserInfoUpdateCallback implements ListStateHelper.ListStateListener {
    final ContactListAdapter2 mAdapter;

    UserInfoUpdateCallback(ContactListAdapter2 adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onUserInfoUpdate(User user, ListStateHelper helper) {
    }
}
