/*
 * Orders message items by ascending sortTime, so earlier items come first and equal times compare
 * as 0.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;

import java.util.Comparator;

class MessageItemComparator implements Comparator {
    final MessageManager host;

    MessageItemComparator(MessageManager host) {
        this.host = host;
    }

    @Override // java.util.Comparator
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be MessageItem, or the cast throws.
        return compareByTime((MessageItem) lhs, (MessageItem) rhs);
    }

    public int compareByTime(MessageItem m1, MessageItem m2) {
        return Long.compare(m1.sortTime, m2.sortTime);
    }
}
