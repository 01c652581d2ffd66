package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The global search's answers of this session by key (the last 20 keys), for the signed-in
 * user: a key typed again shows its last answer at once while the new search runs.
 */
public class GlobalSearchCache {
    private static final int MAX_KEYS = 20;

    /** One answer: users, conversations and chat history. */
    public static class Entry {
        public final List<ContactItem> users;
        public final List<ContactItem> conversations;
        public final List<ContactItem> chatHistory;

        Entry(List<ContactItem> users, List<ContactItem> conversations, List<ContactItem> chatHistory) {
            this.users = users;
            this.conversations = conversations;
            this.chatHistory = chatHistory;
        }
    }

    private static final Map<String, Entry> sEntries = new LinkedHashMap<String, Entry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            return size() > MAX_KEYS;
        }
    };
    private static long sVid;

    private GlobalSearchCache() {
    }

    /** The search screen opens: answers kept for another user are dropped. */
    public static synchronized void prepare() {
        long vid = AccountUtil.getVid();
        if (vid != sVid) {
            sEntries.clear();
            sVid = vid;
        }
    }

    public static synchronized void put(String key, List<ContactItem> users, List<ContactItem> conversations,
            List<ContactItem> chatHistory) {
        sEntries.put(key, new Entry(new ArrayList<>(users), new ArrayList<>(conversations), new ArrayList<>(chatHistory)));
    }

    /** The last answer for the key; null when none is kept. */
    public static synchronized Entry get(String key) {
        return sEntries.get(key);
    }

    public static synchronized void clear() {
        sEntries.clear();
    }
}
