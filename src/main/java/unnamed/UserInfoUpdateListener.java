/*
 * Resolves UserInfoCallback's deferred with the ListStateHelper from the first update that arrives
 * while it is pending; once resolved, later updates change nothing.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.User;

class UserInfoUpdateListener implements ListStateHelper.ListStateListener {
    final UserInfoCallback owner;
    final Deferred deferred;

    UserInfoUpdateListener(final UserInfoCallback owner, final Deferred deferred) {
        this.owner = owner;
        this.deferred = deferred;
    }

    @Override
    public void onUserInfoUpdate(final User user, final ListStateHelper listStateHelper) {
        if (this.deferred.isPending()) {
            this.deferred.resolve(listStateHelper);
        }
    }
}
