package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The list's unit grouping and its pending path lookups (DepartmentManager.getPathsByUser): a
 * lookup started through the helper is dropped once the helper is cancelled (the page is gone).
 */
public class SortTaskHelper {
    private volatile boolean mCancelled = false;

    /** Drops the answers of the lookups still pending. */
    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /** The callback, answered only while the helper is not cancelled. */
    public IGetPathsByUser wrap(final IGetPathsByUser callback) {
        return (errorCode, path) -> {
            if (!mCancelled) {
                callback.onResult(errorCode, path);
            }
        };
    }

    /** Whether the list shows a unit: a department row that is a guidance unit. */
    public boolean hasUnitGroup(List<ContactItem> list) {
        if (list == null) {
            return false;
        }
        for (ContactItem item : list) {
            if (item != null && item.mType == 2 && item.getDepartment() != null
                    && item.getDepartment().getNodeType() == Department.NodeType.GuidanceUnit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups the results by the units the displayed list shows, in its order: a user goes with
     * its main unit, a department with itself; results of no shown unit follow, in their order.
     */
    public List<ContactItem> groupByUnit(List<ContactItem> results, List<ContactItem> displayed) {
        if (results == null || !hasUnitGroup(displayed)) {
            return results;
        }
        Map<Long, List<ContactItem>> groups = new LinkedHashMap<>();
        for (ContactItem item : displayed) {
            if (item != null && item.mType == 2 && item.getDepartment() != null
                    && item.getDepartment().getNodeType() == Department.NodeType.GuidanceUnit) {
                groups.put(item.getDepartment().getRemoteId(), new ArrayList<>());
            }
        }
        List<ContactItem> rest = new ArrayList<>();
        for (ContactItem item : results) {
            List<ContactItem> group = groups.get(unitOf(item));
            (group == null ? rest : group).add(item);
        }
        List<ContactItem> grouped = new ArrayList<>(results.size());
        for (List<ContactItem> group : groups.values()) {
            grouped.addAll(group);
        }
        grouped.addAll(rest);
        return grouped;
    }

    private static long unitOf(ContactItem item) {
        if (item == null) {
            return 0L;
        }
        if (item.mType == 2 && item.getDepartment() != null) {
            return item.getDepartment().getRemoteId();
        }
        User user = item.getUser();
        if (item.mType == 1 && user != null && user.getMainUnitInfo() != null) {
            return user.getMainUnitInfo().partyid;
        }
        return 0L;
    }

    /** Whether every user row already carries its unit path, so the path lookups may skip it. */
    public boolean checkContacts(List<ContactItem> list) {
        for (ContactItem item : list) {
            if (item != null && item.mUser != null && StringUtil.isEmpty(item.mUser.getGroupUnitPath())) {
                return false;
            }
        }
        return true;
    }
}
