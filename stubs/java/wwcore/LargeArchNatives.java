// Stand-in for the native core's large-organisation service (outside code): the LargeArchService
// natives, answered from the data file's department tree (wwcore.Org). Results reach the callbacks
// on the main looper, as the core delivers them.
package wwcore;

import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitBatchCallback;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.callback.ICheckPartyRelationCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyMemberCountCallback;
import com.tencent.weworklocal.foundation.callback.IGetRootPartyCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/** Error codes: 0 done, 1 no such department or user. */
public final class LargeArchNatives {

    public static final int OK = 0;
    public static final int NOT_FOUND = 1;

    private LargeArchNatives() {
    }

    private static Core.ProfileState profile(long handle) {
        return Core.get().lookup(handle, Core.ProfileState.class);
    }

    private static Org org() {
        return Core.get().org();
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    // ---- lists of departments ----

    /** The units (单位) of the corp, in tree order. */
    public static void getUnitList(long handle, IGetChildDepartmentsCallback callback) {
        profile(handle);
        deliver(callback, OK, OrgModels.departments(org().units()));
    }

    /** The root's direct sub-departments (the first level shown at the top of the contacts). */
    public static void getTopShowPartyList(long handle, IGetChildDepartmentsCallback callback) {
        profile(handle);
        CoreData.Dept root = org().root();
        deliver(callback, OK, OrgModels.departments(root == null ? new ArrayList<>() : org().children(root.id)));
    }

    /** The departments of the ids that exist, in the order asked. */
    public static void getPartystByIds(long handle, long[] partyIds, IGetChildDepartmentsCallback callback) {
        profile(handle);
        List<CoreData.Dept> found = new ArrayList<>();
        if (partyIds != null) {
            for (long id : partyIds) {
                CoreData.Dept d = org().department(id);
                if (d != null) {
                    found.add(d);
                }
            }
        }
        deliver(callback, OK, OrgModels.departments(found));
    }

    /**
     * The direct sub-departments of the party and, with withMember, its direct visible members
     * (else none). A null party stands for the level above the root: the root, no members.
     */
    public static void getDirectSubPartyAndUser(long handle, Department party, boolean withMember,
            final IGetChildDepartmentsAndUsersCallback callback) {
        profile(handle);
        long id = party == null ? 0L : party.getRemoteId();
        if (id != 0L && org().department(id) == null) {
            deliverBoth(callback, NOT_FOUND, new Department[0], new User[0]);
            return;
        }
        Department[] departments = OrgModels.departments(org().children(id));
        User[] users = withMember && id != 0L ? OrgModels.users(org().members(id)) : new User[0];
        deliverBoth(callback, OK, departments, users);
    }

    // ---- paths ----

    /** The path from the root to the party's parent (the party left out). */
    public static void getParentPathByPartyid(long handle, Department party,
            final IGetParentDepartmentsChainCallback callback) {
        profile(handle);
        long id = party == null ? 0L : party.getRemoteId();
        final int code = org().department(id) == null ? NOT_FOUND : OK;
        final Department[] path = OrgModels.departments(org().parentPath(id));
        if (callback != null) {
            post(() -> callback.onResult(code, path));
        }
    }

    /** The path from the root down to the party, both included. */
    public static void getPartyPathByDepartment(long handle, Department party, IGetChildDepartmentsCallback callback) {
        profile(handle);
        long id = party == null ? 0L : party.getRemoteId();
        deliver(callback, org().department(id) == null ? NOT_FOUND : OK, OrgModels.departments(org().path(id)));
    }

    /** One root-first path per id (an unknown id gets an empty path). */
    public static void getPathsByParyids(long handle, long[] partyIds, IGetUserDepartmentsChainCallback callback) {
        profile(handle);
        List<Long> ids = new ArrayList<>();
        if (partyIds != null) {
            for (long id : partyIds) {
                ids.add(id);
            }
        }
        deliverPaths(callback, OK, ids);
    }

    /** One root-first path per department of the user, the main department's first. */
    public static void getPartyPathByUser(long handle, User user, IGetUserDepartmentsChainCallback callback) {
        profile(handle);
        long vid = user == null ? 0L : user.getRemoteId();
        int code = org().user(vid) == null ? NOT_FOUND : OK;
        deliverPaths(callback, code, org().departmentsOf(vid));
    }

    /** The root-first path of the user's main department (empty for a user with none). */
    public static void getMainDepartmentPathByUser(long handle, User user, IGetChildDepartmentsCallback callback) {
        profile(handle);
        long vid = user == null ? 0L : user.getRemoteId();
        if (org().user(vid) == null) {
            deliver(callback, NOT_FOUND, new Department[0]);
            return;
        }
        deliver(callback, OK, OrgModels.departments(org().path(org().mainDepartmentOf(vid))));
    }

    /**
     * The path cut for display (see Org.cutPath), made of the source's own objects; returned
     * directly. useUpLimit applies the data file's cutPathLimit.
     */
    public static Department[] getCutDepartmentsPath(long handle, User user, boolean useUpLimit, Department[] source) {
        profile(handle);
        if (source == null || source.length == 0) {
            return new Department[0];
        }
        List<Long> ids = new ArrayList<>();
        for (Department d : source) {
            ids.add(d == null ? 0L : d.getRemoteId());
        }
        List<Long> cut = org().cutPath(ids, useUpLimit);
        Department[] result = new Department[cut.size()];
        System.arraycopy(source, source.length - cut.size(), result, 0, cut.size());
        return result;
    }

    /** The corp root. */
    public static void getRootParty(long handle, final IGetRootPartyCallback callback) {
        profile(handle);
        CoreData.Dept root = org().root();
        final int code = root == null ? NOT_FOUND : OK;
        final Department department = root == null ? null : OrgModels.department(root);
        if (callback != null) {
            post(() -> callback.onResult(code, department));
        }
    }

    // ---- members ----

    /** The vids of the visible members of the party and all its sub-departments, each once. */
    public static void getPartyAllVid(long handle, long partyId, final IGetPartyAllVidCallback callback) {
        profile(handle);
        final int code = org().department(partyId) == null ? NOT_FOUND : OK;
        List<CoreData.OrgUser> members = org().subtreeMembers(partyId);
        final long[] vids = new long[members.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = members.get(i).vid;
        }
        if (callback != null) {
            post(() -> callback.onResult(code, vids));
        }
    }

    /** How many visible users the party and its sub-departments hold (each user once). */
    public static void getPartyMemberCount(long handle, long partyId, final IGetPartyMemberCountCallback callback) {
        profile(handle);
        final int code = org().department(partyId) == null ? NOT_FOUND : OK;
        final int count = org().subtreeMembers(partyId).size();
        if (callback != null) {
            post(() -> callback.onResult(code, count));
        }
    }

    // ---- units and relations ----

    /** Whether the party lies in a unit (is one or is below one). */
    public static void checkPartyInUnit(long handle, long partyId, final ICheckPartyInUnitCallback callback) {
        profile(handle);
        final int code = org().department(partyId) == null ? NOT_FOUND : OK;
        final boolean inUnit = org().unitOf(partyId) != null;
        if (callback != null) {
            post(() -> callback.onResult(code, inUnit));
        }
    }

    /** checkPartyInUnit for each id: inUnit[i] answers partyIds[i]. */
    public static void checkPartyInUnitBatch(long handle, long[] partyIds, final ICheckPartyInUnitBatchCallback callback) {
        profile(handle);
        final long[] ids = partyIds == null ? new long[0] : partyIds.clone();
        final boolean[] inUnit = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            inUnit[i] = org().unitOf(ids[i]) != null;
        }
        if (callback != null) {
            post(() -> callback.onResult(OK, ids, inUnit));
        }
    }

    /** Whether unitId is the party itself or on its path to the root; unit 0 is the whole corp. */
    public static void checkPartyidInUnitid(long handle, long partyId, long unitId, final ICheckPartyInUnitCallback callback) {
        profile(handle);
        final int code = org().department(partyId) == null ? NOT_FOUND : OK;
        final boolean onPath = org().isOnPath(partyId, unitId);
        if (callback != null) {
            post(() -> callback.onResult(code, onPath));
        }
    }

    /** The target's relation to the signed-in user's departments: 1 same, 2 below, 3 other. */
    public static void checkPartyRelation(long handle, long partyId, final ICheckPartyRelationCallback callback) {
        Core.ProfileState profile = profile(handle);
        final int code = org().department(partyId) == null ? NOT_FOUND : OK;
        long vid = profile.account == null ? 0L : profile.account.vid;
        final int relation = org().relation(vid, partyId);
        if (callback != null) {
            post(() -> callback.onResult(code, relation));
        }
    }

    // ---- sync and local data ----

    /** Syncs the tree; the department observers hear states 1, 5 (per department) and 3. */
    public static void syncArch(long handle) {
        profile(handle);
        org().sync();
    }

    /** Keeps a department found by search, with its path, locally. */
    public static void savePartyPathFromSearch(long handle, Department party, final ICommonResultCallback callback) {
        profile(handle);
        final int code = party != null && org().saveFromSearch(party.getRemoteId()) ? OK : NOT_FOUND;
        if (callback != null) {
            post(() -> callback.onResult(code));
        }
    }

    /** true: the corp's own order; false: by name (pinyin). */
    public static void setChineseMode(long handle, boolean isChineseMode) {
        profile(handle);
        org().setChineseMode(isChineseMode);
    }

    /** Drops the local arch data (departments saved from search, the sync state). */
    public static void deleteArchDbData(long handle) {
        profile(handle);
        org().deleteLocalData();
    }

    // ---- delivery ----

    private static void deliver(final IGetChildDepartmentsCallback callback, final int code, final Department[] departments) {
        if (callback != null) {
            post(() -> callback.onResult(code, departments));
        }
    }

    private static void deliverBoth(final IGetChildDepartmentsAndUsersCallback callback, final int code,
            final Department[] departments, final User[] users) {
        if (callback != null) {
            post(() -> callback.onResult(code, departments, users));
        }
    }

    private static void deliverPaths(final IGetUserDepartmentsChainCallback callback, final int code, List<Long> ids) {
        final Department[][] paths = new Department[ids.size()][];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = OrgModels.departments(org().path(ids.get(i)));
        }
        if (callback != null) {
            post(() -> callback.onResult(code, paths));
        }
    }
}
