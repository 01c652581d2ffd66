/*
 * Read-only view of a conversation's mute and pin flags, type, local and remote IDs and external
 * state.
 */
package unnamed;

public interface ConversationItem {
    public boolean isMuted();

    public boolean isPinned();

    public int getConversationType();

    public long getId();

    public long getRemoteId();

    public boolean isExternal();
}
