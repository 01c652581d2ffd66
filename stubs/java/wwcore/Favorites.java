// Stand-in for the native core's favorites store and the favorites server (outside code): each
// user's collected messages, newest first, all in memory.
package wwcore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One store for the whole corp, keyed by the vid of the user who collected. An entry is either a
 * message of a conversation (by its local id and sub id) or a text saved as a text message.
 */
public final class Favorites {

    /** One collected item. */
    public static final class Item {
        public final long id;
        public final long conversationId;
        public final long messageId;
        public final int subId;
        /** The text of an item saved as a text message; null for a collected message. */
        public final String text;
        public final long time;

        Item(long id, long conversationId, long messageId, int subId, String text, long time) {
            this.id = id;
            this.conversationId = conversationId;
            this.messageId = messageId;
            this.subId = subId;
            this.text = text;
            this.time = time;
        }
    }

    private static final Favorites INSTANCE = new Favorites();

    static {
        Core.onReset(() -> {
            synchronized (INSTANCE) {
                INSTANCE.mItems.clear();
            }
        });
    }

    private final Map<Long, List<Item>> mItems = new HashMap<>();
    private long mNextId = 1;

    private Favorites() {
    }

    public static Favorites get() {
        return INSTANCE;
    }

    /** Collects one message; a message already collected is moved to the top. */
    public synchronized Item addMessage(long vid, long conversationId, long messageId, int subId) {
        List<Item> items = itemsOf(vid);
        for (int i = 0; i < items.size(); i++) {
            Item old = items.get(i);
            if (old.text == null && old.conversationId == conversationId && old.messageId == messageId
                    && old.subId == subId) {
                items.remove(i);
                break;
            }
        }
        Item item = new Item(mNextId++, conversationId, messageId, subId, null, System.currentTimeMillis());
        items.add(0, item);
        return item;
    }

    /** Collects a text as a text message of the conversation. */
    public synchronized Item addText(long vid, long conversationId, String text) {
        Item item = new Item(mNextId++, conversationId, 0L, 0, text == null ? "" : text, System.currentTimeMillis());
        itemsOf(vid).add(0, item);
        return item;
    }

    /** Removes the user's item of that id; false when there is none. */
    public synchronized boolean remove(long vid, long id) {
        return itemsOf(vid).removeIf(item -> item.id == id);
    }

    /** The user's collected items, newest first. */
    public synchronized List<Item> list(long vid) {
        return new ArrayList<>(itemsOf(vid));
    }

    private List<Item> itemsOf(long vid) {
        return mItems.computeIfAbsent(vid, k -> new ArrayList<>());
    }
}
