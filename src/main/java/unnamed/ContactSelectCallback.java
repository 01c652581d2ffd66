package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;

/**
 * The chat-rule check of picked contacts (MessageRuleHelper.removeRequestChatContacts): the
 * contacts that must apply for a chat first and those that may not be chatted with. Both lists are
 * null when the rule check is off.
 */
public interface ContactSelectCallback {
    void onCheckResult(ArrayList<ContactItem> applyItems, ArrayList<ContactItem> denyItems);
}
