/*
 * List item of view type 0 that carries one conversation member as its data.
 */
package unnamed;

public class CustomItem extends ViewTypeItem {
    public Conversation2.ConversationMember data;
    public CustomItem(Conversation2.ConversationMember member) {
        super(0);
        data = member;
    }
}
