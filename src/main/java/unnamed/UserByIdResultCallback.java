/*
 * Loads the avatar of the first non-null user returned by a by-id lookup into the waiting view
 * holder.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

class UserByIdResultCallback implements IGetUserByIdCallback {
    final ContactSelectAdapter.ViewHolder callback;


    UserByIdResultCallback(ContactSelectAdapter.ViewHolder viewHolder) {
        this.callback = viewHolder;
    }

    @Override
    public void onResult(int i, User[] all_users) {
        // Failure, a null array or an empty array leave the holder untouched, as does an array
        // holding only nulls.
        if (i != 0 || all_users == null || all_users.length <= 0) {
            return;
        }
        for (User user2 : all_users) {
            if (user2 != null) {
                this.callback.loadAvatar(user2);
                return;
            }
        }
    }
}
