package unnamed;

import com.tencent.wework.contact.model.ContactItem;

/**
 * One recent search of the global search: the row opened from a search (a conversation, or a
 * message of one) and its rank among the recent searches, 0 the latest.
 */
public class RecentSearchItem {
    public final ContactItem contactItem;
    public final int rank;

    public RecentSearchItem(ContactItem contactItem, int rank) {
        this.contactItem = contactItem;
        this.rank = rank;
    }
}
