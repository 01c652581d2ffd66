/*
 * Turns the recent-search answer into rows. Each conversation, and each message whose conversation
 * is known, becomes a ContactItem. That item is added to the caller's convs or msgs list, and
 * also, with its array index as rank, to the list the fragment converts into rows. The recent list
 * shows only when the call succeeded and at least one row came out; otherwise the result area is
 * hidden.
 */
package unnamed;

import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetRecentSearchDatasCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The global search's recent searches (its list while the key is empty): the conversations go to
 * convs and the messages to msgs, and both show, latest first, under the recent title.
 */
public class RecentSearchCallback implements IGetRecentSearchDatasCallback {
    final GlobalSearchFragment fragment;
    /**
     * Both lists belong to the caller and are only appended to, so items from earlier answers stay
     * unless the caller clears them.
     */
    final ArrayList<ContactItem> convs;
    final ArrayList<ContactItem> msgs;

    public RecentSearchCallback(GlobalSearchFragment fragment, ArrayList<ContactItem> convs, ArrayList<ContactItem> msgs) {
        this.fragment = fragment;
        this.convs = convs;
        this.msgs = msgs;
    }

    @Override
    public void onResult(int errorCode, Conversation[] conversations, Message[] messages) {
        // A null array is logged as a count of 0, and the loops below treat it as empty.
        Logger2.i(GlobalSearchFragment.accessTag(fragment), "GetRecentSearchDatas", errorCode,
                conversations == null ? 0 : conversations.length, messages == null ? 0 : messages.length);
        ArrayList<RecentSearchItem> items = new ArrayList<>();
        for (int i = 0; conversations != null && i < conversations.length; i++) {
            ContactItem item = new ContactItem(ContactItem.TYPE_CONVERSATION, new Conversation2(conversations[i]), false);
            convs.add(item);
            items.add(new RecentSearchItem(item, i));
        }
        for (int i = 0; messages != null && i < messages.length; i++) {
            Conversation2 conversation = ConversationManager.getInstance().getConversation(messages[i].getInfo().conversationId);
            // A message whose conversation is not loaded is dropped, but its index is still used.
            // Message ranks can therefore skip numbers: dropping index 1 leaves ranks 0 and 2.
            if (conversation == null) {
                continue;
            }
            ContactItem item = new ContactItem(ContactItem.TYPE_CONVERSATION, conversation, false);
            item.setMessageId(messages[i].getInfo().id);
            msgs.add(item);
            // Ranks restart at 0 for messages, so a conversation and a message can share a rank.
            items.add(new RecentSearchItem(item, i));
        }
        List<ContactItem> rows = GlobalSearchFragment.accessToContactItems(fragment, items);
        // Items are built and added to convs and msgs even when errorCode is nonzero; only the
        // display is skipped.
        if (errorCode != 0 || rows == null || rows.isEmpty()) {
            GlobalSearchFragment.accessSetResultVisible(fragment, false);
            return;
        }
        fragment.showRecentList(rows);
    }
}
