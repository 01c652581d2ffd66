// Stand-in for the native core's organisation store (outside code): the corp's department tree and
// users from the data file, the queries the large-org and department services answer from it, the
// department observers and the state of the org sync.
package wwcore;

import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tree changes by an admin's add, rename or delete of a department; the sort mode, the
 * departments saved from search, the observers and the sync state change. Ids that name no
 * department give empty answers, never exceptions. The users change when an admin adds, edits or
 * deletes one.
 */
public final class Org {

    /** Sync states as the observers see them: started, in progress (now/total), done. */
    public static final int SYNC_NONE = 0;
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_DONE = 3;
    public static final int SYNC_PROGRESS = 5;

    /** CheckPartyRelation: the target is one of the viewer's departments, below one, or elsewhere. */
    public static final int RELATION_SAME = 1;
    public static final int RELATION_SUB = 2;
    public static final int RELATION_OTHER = 3;

    private final Map<Long, CoreData.Dept> mDepartments = new HashMap<>();
    private final Map<Long, List<CoreData.Dept>> mChildren = new HashMap<>();
    private final Map<Long, CoreData.OrgUser> mUsers = new HashMap<>();
    private final Map<Long, List<CoreData.OrgUser>> mMembers = new HashMap<>();
    private final List<CoreData.Dept> mTree = new ArrayList<>();
    private final int mCutPathLimit;

    private final List<IDepartmentServiceObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Set<Long> mSavedFromSearch = new HashSet<>();
    private boolean mChineseMode = true;
    private int mSyncState = SYNC_NONE;
    private int mSyncNow;
    private int mSyncTotal;

    Org(CoreData.Org data) {
        for (CoreData.Dept d : data.departments) {
            if (d != null) {
                mDepartments.put(d.id, d);
            }
        }
        for (CoreData.Dept d : mDepartments.values()) {
            long parent = mDepartments.containsKey(d.parentId) ? d.parentId : 0L;
            mChildren.computeIfAbsent(parent, k -> new ArrayList<>()).add(d);
        }
        for (CoreData.OrgUser u : data.users) {
            if (u == null) {
                continue;
            }
            if (u.departments == null) {
                u.departments = new ArrayList<>();
            }
            mUsers.put(u.vid, u);
            for (Long id : u.departments) {
                if (id != null && mDepartments.containsKey(id)) {
                    mMembers.computeIfAbsent(id, k -> new ArrayList<>()).add(u);
                }
            }
        }
        mCutPathLimit = data.cutPathLimit > 0 ? data.cutPathLimit : Integer.MAX_VALUE;
        sortAll();
    }

    // ---- departments ----

    public synchronized CoreData.Dept department(long id) {
        return mDepartments.get(id);
    }

    /** The corp root (the department whose parent is 0), or null for an empty org. */
    public synchronized CoreData.Dept root() {
        List<CoreData.Dept> top = mChildren.get(0L);
        return top == null || top.isEmpty() ? null : top.get(0);
    }

    /** The direct sub-departments in the current sort order; id 0 gives the top level (the root). */
    public synchronized List<CoreData.Dept> children(long id) {
        List<CoreData.Dept> list = mChildren.get(id);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Every department of the tree, parents before children, siblings in sort order. */
    public synchronized List<CoreData.Dept> all() {
        return new ArrayList<>(mTree);
    }

    /** The departments flagged as units, in tree order. */
    public synchronized List<CoreData.Dept> units() {
        List<CoreData.Dept> units = new ArrayList<>();
        for (CoreData.Dept d : mTree) {
            if (d.unit) {
                units.add(d);
            }
        }
        return units;
    }

    /** The path from the root down to the department, both included; empty for an unknown id. */
    public synchronized List<CoreData.Dept> path(long id) {
        List<CoreData.Dept> path = new ArrayList<>();
        CoreData.Dept d = mDepartments.get(id);
        Set<Long> seen = new HashSet<>();
        while (d != null && seen.add(d.id)) {
            path.add(d);
            d = mDepartments.get(d.parentId);
        }
        Collections.reverse(path);
        return path;
    }

    /** The path from the root to the department's parent (the department itself left out). */
    public List<CoreData.Dept> parentPath(long id) {
        List<CoreData.Dept> path = path(id);
        if (!path.isEmpty()) {
            path.remove(path.size() - 1);
        }
        return path;
    }

    /** Whether ancestorId is the department itself or lies on its path; 0 stands for the whole corp. */
    public boolean isOnPath(long id, long ancestorId) {
        if (!mDepartments.containsKey(id)) {
            return false;
        }
        if (ancestorId == 0L) {
            return true;
        }
        for (CoreData.Dept d : path(id)) {
            if (d.id == ancestorId) {
                return true;
            }
        }
        return false;
    }

    /** The nearest unit at or above the department, or null when it lies in no unit. */
    public CoreData.Dept unitOf(long id) {
        List<CoreData.Dept> path = path(id);
        for (int i = path.size() - 1; i >= 0; i--) {
            if (path.get(i).unit) {
                return path.get(i);
            }
        }
        return null;
    }

    // ---- users ----

    public synchronized CoreData.OrgUser user(long vid) {
        return mUsers.get(vid);
    }

    /** Every user of the corp, hidden ones included, in data-file order. */
    public synchronized List<CoreData.OrgUser> users() {
        return new ArrayList<>(mUsers.values());
    }

    /** The users directly in the department that others may see, in the current sort order. */
    public synchronized List<CoreData.OrgUser> members(long id) {
        List<CoreData.OrgUser> visible = new ArrayList<>();
        List<CoreData.OrgUser> list = mMembers.get(id);
        if (list != null) {
            for (CoreData.OrgUser u : list) {
                if (!u.hidden) {
                    visible.add(u);
                }
            }
        }
        return visible;
    }

    /** The visible users of the department and all its sub-departments, each once, in tree order. */
    public synchronized List<CoreData.OrgUser> subtreeMembers(long id) {
        Set<CoreData.OrgUser> found = new LinkedHashSet<>();
        collectMembers(id, found, new HashSet<>());
        return new ArrayList<>(found);
    }

    private void collectMembers(long id, Set<CoreData.OrgUser> out, Set<Long> seen) {
        if (!mDepartments.containsKey(id) || !seen.add(id)) {
            return;
        }
        out.addAll(members(id));
        for (CoreData.Dept child : children(id)) {
            collectMembers(child.id, out, seen);
        }
    }

    /** The user's departments that exist in the tree, main department first. */
    public synchronized List<Long> departmentsOf(long vid) {
        List<Long> ids = new ArrayList<>();
        CoreData.OrgUser u = mUsers.get(vid);
        if (u == null) {
            return ids;
        }
        long main = mainDepartmentOf(vid);
        if (main != 0L) {
            ids.add(main);
        }
        for (Long id : u.departments) {
            if (id != null && id != main && mDepartments.containsKey(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** mainDepartment when it is one of the user's departments, else the first; 0 for none. */
    public synchronized long mainDepartmentOf(long vid) {
        CoreData.OrgUser u = mUsers.get(vid);
        if (u == null) {
            return 0L;
        }
        if (u.mainDepartment != 0L && u.departments.contains(u.mainDepartment)
                && mDepartments.containsKey(u.mainDepartment)) {
            return u.mainDepartment;
        }
        for (Long id : u.departments) {
            if (id != null && mDepartments.containsKey(id)) {
                return id;
            }
        }
        return 0L;
    }

    /** How the target department stands to the viewer's departments (RELATION_*). */
    public int relation(long viewerVid, long targetId) {
        List<Long> own = departmentsOf(viewerVid);
        if (own.contains(targetId)) {
            return RELATION_SAME;
        }
        for (Long id : own) {
            if (isOnPath(targetId, id)) {
                return RELATION_SUB;
            }
        }
        return RELATION_OTHER;
    }

    /**
     * Cuts a root-first department path for display: the corp root is left out (unless it is all
     * there is), the path starts at the last unit on it (the unit stands for everything above it),
     * and with useLimit at most the data file's cutPathLimit departments are kept, the lowest ones.
     */
    public List<Long> cutPath(List<Long> path, boolean useLimit) {
        int start = 0;
        if (path.size() > 1) {
            CoreData.Dept first = department(path.get(0));
            if (first != null && !mDepartments.containsKey(first.parentId)) {
                start = 1;
            }
        }
        for (int i = path.size() - 1; i > start; i--) {
            CoreData.Dept d = department(path.get(i));
            if (d != null && d.unit) {
                start = i;
                break;
            }
        }
        if (useLimit && path.size() - start > mCutPathLimit) {
            start = path.size() - mCutPathLimit;
        }
        return new ArrayList<>(path.subList(start, path.size()));
    }

    // ---- members an admin adds, changes or deletes ----

    /** Adds the user to its departments under a new vid (one above the largest); returns the vid. */
    public synchronized long addUser(CoreData.OrgUser u) {
        long vid = 0L;
        for (Long id : mUsers.keySet()) {
            vid = Math.max(vid, id);
        }
        u.vid = vid + 1;
        mUsers.put(u.vid, u);
        for (Long id : u.departments) {
            if (id != null && mDepartments.containsKey(id)) {
                mMembers.computeIfAbsent(id, k -> new ArrayList<>()).add(u);
            }
        }
        sortAll();
        return u.vid;
    }

    /** A user's name or order changed: the member lists are sorted again. */
    public synchronized void userChanged() {
        sortAll();
    }

    /** Takes the user out of the corp and its departments; false for an unknown vid. */
    public synchronized boolean removeUser(long vid) {
        CoreData.OrgUser u = mUsers.remove(vid);
        if (u == null) {
            return false;
        }
        for (List<CoreData.OrgUser> list : mMembers.values()) {
            list.remove(u);
        }
        return true;
    }

    // ---- sort mode ----

    /** Chinese mode sorts by the corp's own order; pinyin mode by name in Chinese collation. */
    public synchronized void setChineseMode(boolean chineseMode) {
        if (mChineseMode != chineseMode) {
            mChineseMode = chineseMode;
            sortAll();
        }
    }

    public synchronized boolean isChineseMode() {
        return mChineseMode;
    }

    private void sortAll() {
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Comparator<CoreData.Dept> byName = (a, b) -> collator.compare(nonNull(a.name), nonNull(b.name));
        Comparator<CoreData.Dept> depts = mChineseMode
                ? Comparator.<CoreData.Dept>comparingInt(d -> d.order).thenComparing(byName)
                : byName.thenComparingInt(d -> d.order);
        Comparator<CoreData.OrgUser> userByName = (a, b) -> collator.compare(nonNull(a.name), nonNull(b.name));
        Comparator<CoreData.OrgUser> users = mChineseMode
                ? Comparator.<CoreData.OrgUser>comparingInt(u -> u.order).thenComparing(userByName)
                : userByName.thenComparingInt(u -> u.order);
        for (List<CoreData.Dept> list : mChildren.values()) {
            list.sort(depts.thenComparingLong(d -> d.id));
        }
        for (List<CoreData.OrgUser> list : mMembers.values()) {
            list.sort(users.thenComparingLong(u -> u.vid));
        }
        mTree.clear();
        addTree(0L, new HashSet<>());
    }

    private void addTree(long id, Set<Long> seen) {
        List<CoreData.Dept> list = mChildren.get(id);
        if (list == null) {
            return;
        }
        for (CoreData.Dept d : list) {
            if (seen.add(d.id)) {
                mTree.add(d);
                addTree(d.id, seen);
            }
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // ---- departments saved from search, the local arch data ----

    /** Keeps a department found by search (and so its path) locally; false for an unknown one. */
    public synchronized boolean saveFromSearch(long id) {
        if (!mDepartments.containsKey(id)) {
            return false;
        }
        for (CoreData.Dept d : path(id)) {
            mSavedFromSearch.add(d.id);
        }
        return true;
    }

    public synchronized boolean isSavedFromSearch(long id) {
        return mSavedFromSearch.contains(id);
    }

    /** Drops the local arch data: the departments saved from search and the sync state. */
    public synchronized void deleteLocalData() {
        mSavedFromSearch.clear();
        mSyncState = SYNC_NONE;
        mSyncNow = 0;
        mSyncTotal = 0;
    }

    // ---- an admin's changes to the tree ----

    /** Adds a department under the parent, after its siblings; the new id, or 0 for an unknown parent. */
    public synchronized long addDepartment(long parentId, String name) {
        if (!mDepartments.containsKey(parentId)) {
            return 0L;
        }
        CoreData.Dept d = new CoreData.Dept();
        d.id = Collections.max(mDepartments.keySet()) + 1;
        d.parentId = parentId;
        d.name = name;
        List<CoreData.Dept> siblings = mChildren.computeIfAbsent(parentId, k -> new ArrayList<>());
        for (CoreData.Dept sibling : siblings) {
            d.order = Math.max(d.order, sibling.order + 1);
        }
        siblings.add(d);
        mDepartments.put(d.id, d);
        sortAll();
        return d.id;
    }

    /** Renames a department; false for an unknown one. */
    public synchronized boolean renameDepartment(long id, String name) {
        CoreData.Dept d = mDepartments.get(id);
        if (d == null) {
            return false;
        }
        d.name = name;
        sortAll();
        return true;
    }

    /** Deletes a department that has no sub-departments and no members; false otherwise. */
    public synchronized boolean deleteDepartment(long id) {
        CoreData.Dept d = mDepartments.get(id);
        if (d == null || !children(id).isEmpty() || !members(id).isEmpty()) {
            return false;
        }
        mDepartments.remove(id);
        mChildren.get(mDepartments.containsKey(d.parentId) ? d.parentId : 0L).remove(d);
        sortAll();
        return true;
    }

    // ---- observers and sync ----

    public void addObserver(IDepartmentServiceObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(IDepartmentServiceObserver observer) {
        mObservers.remove(observer);
    }

    public synchronized int syncState() {
        return mSyncState;
    }

    /**
     * Syncs the whole tree (unit 0): on the main looper the observers hear OnSyncStateChanged(old,
     * new) for started (1), then progress (5) once per department with now/total, then done (3)
     * with now == total.
     */
    public void sync() {
        final int total;
        synchronized (this) {
            total = mTree.size();
        }
        Core.get().postToMain(() -> {
            moveTo(SYNC_STARTED, 0, total);
            for (int i = 1; i <= total; i++) {
                moveTo(SYNC_PROGRESS, i, total);
            }
            moveTo(SYNC_DONE, total, total);
        });
    }

    private void moveTo(int state, int now, int total) {
        SyncDepartmentState oldState;
        SyncDepartmentState newState;
        synchronized (this) {
            oldState = new SyncDepartmentState(mSyncState, mSyncNow, mSyncTotal, 0L);
            mSyncState = state;
            mSyncNow = now;
            mSyncTotal = total;
            newState = new SyncDepartmentState(state, now, total, 0L);
        }
        for (IDepartmentServiceObserver observer : mObservers) {
            observer.OnSyncStateChanged(oldState, newState);
        }
    }
}
