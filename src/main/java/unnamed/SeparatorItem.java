/*
 * List item with view type 3 and no data of its own.
 */
package unnamed;

public class SeparatorItem extends ViewTypeItem {
    public SeparatorItem() {
        super(3);
    }
}
