package unnamed;

/**
 * Keeps the members of the conversation being worked on (set by reloadConversation) for the
 * member lists and the chat.
 */
public class ContactSorter {
    private static final ContactSorter sInstance = new ContactSorter();

    private long conversationId;

    private ContactSorter() {
    }

    public static ContactSorter getInstance() {
        return sInstance;
    }

    /** Makes the conversation the one worked on. */
    public void reloadConversation(long conversationId) {
        this.conversationId = conversationId;
    }

    /** Whether the conversation worked on is an external one (with users of other corps). */
    public boolean isExternal() {
        return conversationId != 0L && ConversationManager.getInstance().isExternal(conversationId);
    }
}
