package unnamed;

import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the users' online status as the department service last reported it (status and last
 * active time, by vid). requestStatus asks the service again for each user.
 */
public class OnlineStatusManager {
    private static final OnlineStatusManager sInstance = new OnlineStatusManager();

    private final Map<Long, long[]> mStatus = new HashMap<>();

    private OnlineStatusManager() {
    }

    public static OnlineStatusManager getInstance() {
        return sInstance;
    }

    /** Asks the service for each user's status; each answer replaces the kept one. */
    public void requestStatus(Collection<User> users) {
        for (User user : users) {
            final long vid = user.getRemoteId();
            DepartmentService.getDepartmentService().FetchOnlineStatus(vid, (errorCode, lastActiveTime, status) -> {
                if (errorCode == 0) {
                    synchronized (mStatus) {
                        mStatus.put(vid, new long[]{status, lastActiveTime});
                    }
                }
            });
        }
    }

    /** Whether a status of the user has been reported. */
    public boolean hasStatus(long vid) {
        synchronized (mStatus) {
            return mStatus.containsKey(vid);
        }
    }

    /** The last status reported for the user; offline when none was. */
    public int getStatus(long vid) {
        synchronized (mStatus) {
            long[] status = mStatus.get(vid);
            return status == null ? DepartmentService.STATUS_OFFLINE : (int) status[0];
        }
    }

    /** The last active time reported for the user; 0 when none was. */
    public long getLastActiveTime(long vid) {
        synchronized (mStatus) {
            long[] status = mStatus.get(vid);
            return status == null ? 0L : status[1];
        }
    }
}
