package unnamed;

/**
 * Listeners of the conversation screens' menus.
 */
public interface OnConversationEventListener {

    /** Told the menu row that was tapped. */
    interface ListItemClickListener {
        void onListItemClick(DialogItem item);
    }
}
