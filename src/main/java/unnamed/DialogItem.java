package unnamed;

/**
 * One row of a menu or action sheet: the text shown and the id its handler switches on.
 */
public class DialogItem {
    public final CharSequence title;
    public final int itemId;

    public DialogItem(CharSequence title, int itemId) {
        this.title = title;
        this.itemId = itemId;
    }
}
