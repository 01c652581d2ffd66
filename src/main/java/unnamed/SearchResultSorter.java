package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the picker's local search results: the signed-in corp's users first, then the others
 * (outside contacts, departments, rows without a user), each group in the order the search gave.
 */
public class SearchResultSorter {
    public static final SearchResultSorter INSTANCE = new SearchResultSorter();

    private SearchResultSorter() {
    }

    /** A new sorted list; empty for null. */
    public List<ContactItem> sort(List<ContactItem> items) {
        List<ContactItem> own = new ArrayList<>();
        List<ContactItem> others = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null && item.mUser != null && !item.mUser.isOutFriend()) {
                    own.add(item);
                } else {
                    others.add(item);
                }
            }
        }
        own.addAll(others);
        return own;
    }
}
