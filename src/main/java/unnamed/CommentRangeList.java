/*
 * Keeps the id ranges of comments already loaded, so a caller can tell whether an id span is
 * covered and cut off the parts already fetched. addRange appends the min-max id span of a batch,
 * merge sorts the list by lower bound and fuses overlapping ranges, and containsRange and
 * trimRange then scan that sorted list. The early exits in both scans rely on that order, so merge
 * needs to run after addRange before the list is queried.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

// 记录已加载评论的 id 区间
class CommentRangeList {
    /**
     * Orders by lower bound only; ties keep their relative order because Collections.sort is
     * stable.
     */
    public static Comparator<Range<Long>> rangeComparator = new RangeLowerComparator();
    /**
     * In insertion order until merge runs; afterwards sorted by lower bound and merged.
     */
    private LinkedList<Range<Long>> ranges = new LinkedList<>();

    public Range<Long> addRange(List<PostCommentInfo> comments){
        if(comments == null || comments.isEmpty()){
            return null;
        }

        // Min and max comment id of the batch; a null comment or id is skipped, e.g. ids 7, 3, 9
        // give [3, 9].
        Long lower = null;
        Long upper = null;
        for(PostCommentInfo comment : comments){
            if (comment != null && comment.id != null) {
                if (lower == null || lower > comment.id.commentId) {
                    lower = comment.id.commentId;
                }
                if (upper == null || upper < comment.id.commentId) {
                    upper = comment.id.commentId;
                }
            }
        }
        // Both stay null only when every entry was skipped, so nothing is recorded.
        if(lower == null || upper == null) {
            return null;
        }
        Range<Long> newRange = new Range<Long>(lower, upper);
        // Appended at the end, out of order; merge restores the sort.
        ranges.add(newRange);
        return newRange;
    }

    public void merge(){
        // Sorts by lower bound, then walks once, growing current while the next range overlaps it
        // and flushing it at a gap; e.g. [5,9], [1,3], [2,6] sort to [1,3], [2,6], [5,9], which
        // overlap in turn and become one range.
        Collections.sort(ranges, rangeComparator);

        LinkedList<Range<Long>> newList = new LinkedList<>();
        Range<Long> current = null;
        for (Range<Long> range : ranges) {
            if (current == null) {
                current = range;
            } else if (canMerge(current, range)) {
                current = current.extend(range);
            } else {
                newList.add(current);
                current = range;
            }
        }
        // Flushes the range still being built; an empty list leaves current null and the result
        // empty.
        if(current != null){
            newList.add(current);
        }
        ranges = newList;
    }

    public boolean containsRange(long lower, long upper){
        // True when one stored range holds all of [lower, upper].
        Range<Long> toCheck = new Range<>(lower, upper);
        for(Range<Long> range : ranges){
            if(range.contains(toCheck)){
                if (ReplyListLoader.DEBUG) {
                    Logger2.w("ReplyListLoader", String.format("%s.contains: [%s, %s]", range.toString(), lower, upper));
                }
                return true;
            }
            // With the list sorted, a range starting at or after upper means no later range can
            // hold the span, so the scan stops.
            if(upper <= range.getLower()){
                return false;
            }
        }
        return false;
    }

    // 去掉区间两端与已加载区间重叠的部分
    public Range trimRange(long lower, long upper){
        Range<Long> newRange = new Range<>(lower, upper);
        try{
            Range<Long> allLower = null;
            for (Range<Long> range : ranges) {
                // First scan: the first stored range overlapping the span trims the lower end only
                // if it already covers lower; e.g. with [10,20] and [40,50], trimRange(15, 45)
                // gets allLower = [15,20].
                if (canMerge(newRange, range)) {
                    if (lower >= range.getLower()) {
                        allLower = newRange.intersect(range);
                    }
                    break;
                }
                // Sorted order lets the scan stop once ranges start at or past upper.
                if (upper <= range.getLower()) {
                    break;
                }
            }

            Range<Long> allUpper = null;
            // Second scan mirrors the first using ReverseIterable; in the same example [40,50]
            // covers upper 45, so allUpper = [40,45].
            for (Range<Long> range : new ReverseIterable<Range<Long>>(ranges)) {
                if (canMerge(newRange, range)) {
                    if (upper <= range.getUpper()) {
                        allUpper = newRange.intersect(range);
                    }
                    break;
                }
                if (lower >= range.getUpper()) {
                    break;
                }
            }

            // The new span runs from the end of the covered lower part to the start of the covered
            // upper part, [20, 40] in the example.
            long newLower = allLower == null? lower : allLower.getUpper();
            long newUpper = allUpper == null? upper : allUpper.getLower();
            // When one stored range covers the whole span the ends cross, e.g. [12,18] inside
            // [10,20] gives 18 and 12, and the swap hands back [12,18].
            if(newLower > newUpper){
                long tmp = newLower;
                newLower = newUpper;
                newUpper = tmp;
            }
            if (ReplyListLoader.DEBUG) {
                Logger2.w("ReplyListLoader", String.format("trim: %s -> [%s, %s]", newRange.toString(), newLower, newUpper));
            }
            return new Range<>(newLower, newUpper);
        }catch (Exception e){}
        // Reached only if a step above threw; the span comes back untrimmed.
        return newRange;
    }

    // 两个区间有交集时 intersect 不会抛异常
    public static boolean canMerge(Range<Long> r1, Range<Long> r2){
        // Used by merge and trimRange as the overlap test; the intersection itself is discarded.
        try{
            r1.intersect(r2);
            return true;
        }catch (Exception e){}
        return false;
    }

    @Override
    public String toString() {
        return ranges == null ? "[null]" : ranges.toString();
    }
}
