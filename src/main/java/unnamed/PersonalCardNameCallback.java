/*
 * Fills the card's name view from a name lookup, falling back step by step. A non-empty returned
 * name wins whatever the error code. Otherwise it tries the cached contact's display name, then
 * the card's corp name, then the current corp short name.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.msg.model.PersonalCardMessageItem;
import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

public class PersonalCardNameCallback implements ICommonStringCallback {

    final MessageListPersonalCardBaseItemView itemView;

    public PersonalCardNameCallback(MessageListPersonalCardBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResult(int errCode, String name) {
        if (!TextUtils.isEmpty(name)) {
            itemView.nameView.setText(name);
            return;
        }

        ContactCache.ContactInfo contact = ConversationManager.getInstance().getContactById(itemView.contactId);

        CharSequence text = "";

        if (contact != null) {
            text = contact.getDisplayName(null, false);
        }

        // A blank display name, not only an empty one, falls through to the corp name; a missing
        // item or entity leaves the text unchanged.
        if (StringUtil.isBlank(text)) {
            PersonalCardMessageItem msgItem = itemView.getMessageItem();

            if (null != msgItem && null != msgItem.getMessageEntity()) {
                WwRichmessage.PersonalCard card = msgItem.getMessageEntity();
                text = StringUtil.toSafeString(card.corpName);
            }
        }

        if (!TextUtils.isEmpty(text)) {
            itemView.nameView.setText(text);
        }

        // Tests the view rather than text, so a name the view already shows is kept instead of
        // being replaced by the corp short name.
        if (TextUtils.isEmpty(itemView.nameView.getText())) {
            itemView.nameView.setText(CorpAccountHelper.getCurrentCorpShortName());
        }
    }
}
