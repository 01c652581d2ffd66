/*
 * Opens contact detail for a personal card once login reports back. A nonzero result code logs and
 * stops. A SaaS-only user in the same corp as the logged-in SaaS user is converted to a cloud id
 * with kind 2 and resolved through PersonalCardCloudIdsCallback. Otherwise the cached contact is
 * opened if present, or else the user is fetched and opened when the fetch returns.
 */
package unnamed;

import com.tencent.wework.login.saas.LoginSaasParm;
import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

public class PersonalCardContactDetailCallback implements LoginCallbacks.LoginResultCallback {

    final MessageListPersonalCardBaseItemView itemView;
    final User user;

    public PersonalCardContactDetailCallback(MessageListPersonalCardBaseItemView itemView, User user) {
        this.itemView = itemView;
        this.user = user;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode != 0) {
            Logger2.d("MessageListPersonalCardBaseItemView", "nav2ContactDetail 打开外部联系人名片前check云服务登录,登录失败", "code", resultCode);
            return;
        }
        if (user.isOnlySaasUser() && user.isSaasLoginUserSameCorp()) {
            DepartmentService.getDepartmentService().ConvertCloudServiceIds(2, new long[]{user.getRemoteId()}, new PersonalCardCloudIdsCallback(this));
            return;
        }

        // Lookup is by the card user's remote id in the ConversationManager contact cache.
        ContactCache.ContactInfo contact = ConversationManager.getInstance().getContactById(user.getRemoteId());

        if (contact != null) {
            MessageListPersonalCardBaseItemView.openContactDetail(itemView, contact.getUser());

        } else {
            // The lambda parameter shadows the field, so the freshly fetched user is opened rather
            // than the card's stored one.
            MessageListPersonalCardBaseItemView.fetchUser(itemView, user -> bindUser(user));
        }
    }

    private void bindUser(User user) {

        MessageListPersonalCardBaseItemView.openContactDetail(itemView, user);
    }
}
