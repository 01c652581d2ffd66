/*
 * Sorts by rank ascending, so rank 0 comes first; equal ranks compare as equal.
 */
package unnamed;

import java.util.Comparator;

/** Orders recent searches latest first. */
public class RecentSearchComparator implements Comparator<RecentSearchItem> {
    @Override
    public int compare(RecentSearchItem a, RecentSearchItem b) {
        return Integer.compare(a.rank, b.rank);
    }
}
