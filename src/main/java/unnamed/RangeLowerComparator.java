/*
 * Compares android.util.Range values by lower bound alone with Long.compare, so ranges sharing a
 * lower bound count as equal whatever their upper bounds.
 */
package unnamed;

import android.util.Range;

import java.util.Comparator;

// 按区间下界排序
final class RangeLowerComparator implements Comparator<Range<Long>> {
    @Override
    public int compare(Range<Long> one, Range<Long> other) {
        return compareLower(one, other);
    }

    public int compareLower(Range<Long> one, Range<Long> other){
        return Long.compare(one.getLower(), other.getLower());
    }
}
