/*
 * Interface for any object that can supply its ConversationItem.
 */
package unnamed;

public interface ConversationItemHolder {
    public ConversationItem getConversationItem();
}
