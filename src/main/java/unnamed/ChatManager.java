package unnamed;

import java.util.List;

/**
 * The user's chats whose records the storage screen can clean: the conversation list that
 * ConversationManager keeps loaded from the core.
 */
public class ChatManager {
    public static final ChatManager instance = new ChatManager();

    private ChatManager() {
    }

    /** Makes sure the conversation list is loading (ConversationManager loads it when it is made). */
    public void load() {
        ConversationManager.getInstance();
    }

    public List<Conversation2> getItemList() {
        return ConversationManager.getInstance().getConversationList();
    }
}
