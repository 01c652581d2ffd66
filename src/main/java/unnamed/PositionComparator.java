/*
 * Sorts ViewPager item records by ascending position. The untyped compare casts both arguments to
 * ItemInfo, so any other type throws ClassCastException.
 */
package unnamed;

import android.support.view.ViewPager;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return comparePositions((ViewPager.ItemInfo) o, (ViewPager.ItemInfo) o1);
    }

    public int comparePositions(ViewPager.ItemInfo itemInfo, ViewPager.ItemInfo itemInfo2) {
        // For example, positions 2 and 5 give -3, which puts the first item ahead of the second.
        return itemInfo.position - itemInfo2.position;
    }
}
