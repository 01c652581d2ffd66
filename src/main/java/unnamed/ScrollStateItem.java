/*
 * List item of view type 2 holding a target scroll offset and whether to animate there;
 * setPosition sets all three together.
 */
package unnamed;

public class ScrollStateItem extends ViewTypeItem {
    public boolean animate = true;
    public int offsetX = 0;
    public int offsetY = 0;

    public int extraState = 0;

    public ScrollStateItem() {
        super(2);
    }

    public void setPosition(int x, int y, boolean needAnimateToPos) {
        offsetX = x;
        offsetY = y;
        animate = needAnimateToPos;
    }
}
