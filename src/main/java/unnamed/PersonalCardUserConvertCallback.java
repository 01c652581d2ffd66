/*
 * Binds a personal card's user after its id has been converted to a cloud service id. When a cloud
 * id comes back, the first one is fetched with the item's conversation type and remote id, and
 * PersonalCardUserCallback2 binds the result. With no ids, the cached contact's user is bound at
 * once. Only the array decides the path, not the error code.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;

public class PersonalCardUserConvertCallback implements IConvertCloudServiceIdsCallback {

    final MessageListPersonalCardBaseItemView itemView;
    final ContactCache.ContactInfo contactItem;

    public PersonalCardUserConvertCallback(MessageListPersonalCardBaseItemView itemView, ContactCache.ContactInfo contactItem) {
        this.itemView = itemView;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int errorCode, long[] ids, long[] cloudIds) {

        if (cloudIds != null && cloudIds.length > 0) {
            Conversation2 conv = ConversationManager.getInstance().getConversation(itemView.mConversationId);
            ContactInfoFetcher.getUserByIdWithConversation(new long[]{cloudIds[0]}, conv.getConversationType(), conv.getRemoteId(), new PersonalCardUserCallback2(this));

        } else {
            MessageListPersonalCardBaseItemView.setViewUser(itemView, contactItem.getUser());
        }

    }
}
