/*
 * Base for list items, holding the view type each subclass passes to the constructor.
 */
package unnamed;

public abstract class ViewTypeItem {
    public int viewType = 0;

    protected ViewTypeItem(int viewType) {
        this.viewType = viewType;
    }
}
