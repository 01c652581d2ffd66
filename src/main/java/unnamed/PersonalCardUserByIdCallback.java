/*
 * Last step of the SaaS-only card path: it logs the error code and user count. When the lookup
 * succeeded with at least one user, it opens contact detail for the first one, reaching the item
 * view through the cloud id and login callbacks; otherwise nothing is shown.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

class PersonalCardUserByIdCallback implements IGetUserByIdCallback {
    final PersonalCardCloudIdsCallback outer;

    PersonalCardUserByIdCallback(PersonalCardCloudIdsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.d("MessageListPersonalCardBaseItemView", "onResult", "errorCode", errorCode, "users", AppContext.lengthOf(users));
        if (errorCode == 0 && AppContext.lengthOf(users) > 0) {
            MessageListPersonalCardBaseItemView.openContactDetail(this.outer.outer.itemView, users[0]);
        }
    }

}
