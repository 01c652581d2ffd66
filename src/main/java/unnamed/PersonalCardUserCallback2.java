/*
 * Binds the user fetched for a converted cloud id to the card view, taking the first returned
 * user. With a null or empty array it falls back to the cached contact's user, so the view gets a
 * user on both paths.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

class PersonalCardUserCallback2 implements IGetUserByIdCallback {
    final PersonalCardUserConvertCallback outer;

    PersonalCardUserCallback2(PersonalCardUserConvertCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        if (users == null || users.length <= 0) {
            MessageListPersonalCardBaseItemView.setViewUser(this.outer.itemView, this.outer.contactItem.getUser());
        } else {
            MessageListPersonalCardBaseItemView.setViewUser(this.outer.itemView, users[0]);
        }
    }

}
