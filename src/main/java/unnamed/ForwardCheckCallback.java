/*
 * A per-message finish listener for checkForwardItems. All instances from one forward check share
 * the pending counter, the count map and the set of checked keys. Each finish works out how many
 * of its item's files remain unresolved. Any remainder reports 2 and zeroes the counter; otherwise
 * the finish that brings the counter to zero or below reports 3.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

final class ForwardCheckCallback extends FileCheckTask {
    final AtomicInteger pendingCount;
    /**
     * This field receives the queried local id, which is the root id when one was given, and uses
     * it to fetch all statuses.
     */
    final long conversationId;
    final HashMap itemCountMap;
    final long itemId;
    final HashSet checkedKeys;
    final CommonResultCallBack callback;

    ForwardCheckCallback(AtomicInteger atomicInteger, long conversationId, HashMap hashMap, long itemId, HashSet hashSet, CommonResultCallBack commonResultCallBack) {
        this.pendingCount = atomicInteger;
        this.conversationId = conversationId;
        this.itemCountMap = hashMap;
        this.itemId = itemId;
        this.checkedKeys = hashSet;
        this.callback = commonResultCallBack;
    }

    @Override
    public void onFinished(boolean isValid) {
        TaskStateDispatcher.getInstance().removeListener(this);
        if (pendingCount.get() == 0) {
            // 结果已回调
            return;
        }
        Crtxcgi.CheckFileStatus[] allStatuses = FileCheckManager.getInstance().getAllStatuses(conversationId);
        Integer currentCount = (Integer) itemCountMap.get(itemId);
        // A missing count becomes 0 and an empty status array becomes 1. A valid finish whose
        // count equals the number of statuses becomes 0. Otherwise, if the count does not exceed
        // the number of statuses, each status whose taskId was counted and whose two state fields
        // are both 1 takes one off. For example, a count of 2 with three statuses, two of them
        // counted with both fields 1, ends at 0.
        if (currentCount == null) {
            currentCount = 0;
        } else if (ArrayUtils.isEmpty(allStatuses)) {
            currentCount = 1;
        } else if (isValid && currentCount == allStatuses.length) {
            currentCount = 0;
        } else if (currentCount <= allStatuses.length) {
            for (Crtxcgi.CheckFileStatus filePair : allStatuses) {
                if (checkedKeys.contains(filePair.taskId)
                        && filePair.stateDlp == 1
                        && filePair.stateVirus == 1) {
                    currentCount--;
                }
            }
        }

        if (currentCount > 0) {
            pendingCount.set(0);
            callback.onResult(2);
        } else if (pendingCount.addAndGet(-1) <= 0) {
            callback.onResult(3);
        }
    }
}
