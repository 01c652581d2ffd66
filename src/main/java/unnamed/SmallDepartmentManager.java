/*
 * Runs DepartmentManager's department operations for the current profile by forwarding each one to
 * that profile's DepartmentService, with local work added where it is needed. Paged and top-level
 * results go through the base class's onSubDepartmentLoaded and notifyDepartments. Path lookups
 * turn parent chains into "A/B" strings through joinPath. getPartyAllVid answers from the caller's
 * map before asking the service, and checkPartyInUnit chains two service calls. The service is
 * looked up again on every call, so each request goes to whichever profile is current at that
 * moment.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The department loading of an ordinary (not large) org, over the profile's DepartmentService:
 * the tree is paged by the users' headID, paths come from the parent chains.
 */
public class SmallDepartmentManager extends DepartmentManager {
    static String TAG = "DepartmentManagerSmallImpl";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile SmallDepartmentManager sInstance = null;

    public static SmallDepartmentManager getInstance() {
        if (sInstance == null) {
            synchronized (SmallDepartmentManager.class) {
                if (sInstance == null) {
                    sInstance = new SmallDepartmentManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only drops the instance; the next getInstance call builds a fresh one.
     */
    public static void reset() {
        sInstance = null;
    }

    static DepartmentService getDepartmentService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    }

    /** The whole level: sub-departments and users. */
    @Override
    void getChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback, boolean flag) {
        Logger2.log(Log.INFO, TAG, "GetChildDepartmentsAndUsers, " + (department == null ? "department" : Long.valueOf(department.getRemoteId())));
        // Asks with offset 0 and limit 0; the flag is not used.
        getDepartmentService().GetChildDepartmentsAndUsers(department, 0L, 0, callback);
    }

    /** One page (users after the headID argoffset, at most limitsize), turned into rows by onSubDepartmentLoaded. */
    @Override
    void loadChildWithDepartmentSub(Department department, DepartmentContactHelper.ContactCallback callback, long argoffset, int limitsize, boolean showRefreshView, boolean showListFirst) {
        Logger2.log(Log.INFO, TAG, "loadChildWithDepartmentSub, department remoteId: " + (department == null ? "null" : department.getRemoteId()) + ", offset: " + argoffset);
        // The lambda captures the department and callback, so onSubDepartmentLoaded knows which
        // department the page belongs to.
        getDepartmentService().GetChildDepartmentsAndUsers(department, argoffset, limitsize,
                (errorCode, departments, users) -> onSubDepartmentLoaded(errorCode, departments, users, department, callback));
    }

    /** The top level (the corp root), filtered and delivered by notifyDepartments. */
    @Override
    void loadTopDepartments(Department department, WeakReference<DepartmentContactHelper.ContactCallback> reference) {
        // The callback travels only inside the WeakReference, so this pending request does not
        // keep it alive.
        getDepartmentService().GetChildDepartments(department,
                (errorCode, departments) -> notifyDepartments(errorCode, departments, reference, department));
    }

    @Override
    void GetSubDepartmentUsers(Department department, IGetDepartmentUsersCallback callback, long argoffset, int limitsize) {
        getDepartmentService().GetDepartmentUsers(department, argoffset, limitsize, callback);
    }

    @Override
    public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
        getDepartmentService().GetParentDepartmentsChain(department, callback);
    }

    @Override
    public void GetParentDepartmentsChainForDisplayOptimization(Department department, IGetParentDepartmentsChainCallback callback) {
        // No separate optimised path: this gives exactly the full parent chain.
        this.GetParentDepartmentsChain(department, callback);
    }

    /** The flag has no effect: the core syncs the whole tree and tells the department observers. */
    @Override
    public void SyncDepartment(boolean flag) {
        // The flag is ignored, and the sync goes through LargeArchService rather than the
        // DepartmentService.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLargeArchService().SyncArch();
    }

    @Override
    public void getPartyStByIds(List<ContactItem> list, long[] idIndex, long[] partyIds, ChildListCallback callback) {
        // The base class's createChildCallback maps the departments found back onto the list
        // positions in idIndex.
        getDepartmentService().getDepartmentsByIds(partyIds, this.createChildCallback(list, idIndex, callback));
    }

    @Override
    public void GetUserDeptsChainForDisplayOptimization(User user, IGetUserDepartmentsChainCallback callback) {
        getDepartmentService().GetUserDepartmentsChain(user, callback);
    }

    /**
     * The user's main-department path, root left out ("A/B"), with the main job after it when
     * withJob is set; a helper that is cancelled meanwhile drops the answer.
     */
    @Override
    public void getPathsByUser(SortTaskHelper helper, User user, boolean ignore, boolean withJob, boolean cutFlag, IGetPathsByUser callback) {
        // With a helper, every answer below, including the early ones, is dropped once the helper
        // is cancelled; a null helper answers the callback directly.
        IGetPathsByUser target = helper == null ? callback : helper.wrap(callback);
        if (user == null) {
            target.onResult(-1, "");
            return;
        }
        // A hidden department is never looked up: the answer is code 0 with only the job, or "".
        if (user.isDeptHiden()) {
            target.onResult(0, withJob ? user.getMainJob() : "");
            return;
        }
        getDepartmentService().GetUserDepartmentsChain(user, (errorCode, departmentPaths) -> {
            // Only the first chain is used; no chains give an empty path, so the string is the job
            // alone.
            Department[] path = departmentPaths != null && departmentPaths.length > 0 ? departmentPaths[0] : new Department[0];
            String job = withJob ? user.getMainJob() : "";
            target.onResult(errorCode, joinPath(path, job));
        });
    }

    @Override
    public void getPathsByDepartment(UnitSearchRepository repository, Department department, IGetPathsByUser callback) {
        if (department == null) {
            callback.onResult(-1, "");
            return;
        }
        getDepartmentService().GetParentDepartmentsChain(department, (errorCode, departments) -> {
            // One slot longer than the chain so the department itself comes last. Example: chain
            // [Root, A] for B gives [Root, A, B], which becomes "A/B"; a null chain gives [B],
            // which becomes "B".
            Department[] path = new Department[departments == null ? 1 : departments.length + 1];
            for (int i = 0; i < path.length - 1; i++) {
                path[i] = departments[i];
            }
            path[path.length - 1] = department;
            callback.onResult(errorCode, joinPath(path, ""));
        });
    }

    /** From the map when it holds the party's users already, else from the service. */
    @Override
    public void getPartyAllVid(long partyId, Map<Long, Set<Long>> map, IGetPartyAllVidCallback callback) {
        // Any map entry, even an empty set, is answered from the map with code 0; only a null map
        // or a missing entry goes to the service.
        Set<Long> cached = map == null ? null : map.get(partyId);
        if (cached == null) {
            getDepartmentService().GetPartyAllVid(partyId, callback);
            return;
        }
        long[] vids = new long[cached.size()];
        int i = 0;
        for (Long vid : cached) {
            vids[i++] = vid;
        }
        callback.onResult(0, vids);
    }

    /** Whether the party lies in a unit: it or a department on its path is one. */
    @Override
    public void checkPartyInUnit(long partyId, ICheckPartyInUnitCallback callback) {
        getDepartmentService().getDepartmentsByIds(new long[]{partyId}, (code, self) -> {
            if (self == null || self.length == 0) {
                // A lookup that reports success but finds no department is turned into -1, so code
                // 0 never comes with false for want of data.
                callback.onResult(code == 0 ? -1 : code, false);
                return;
            }
            getDepartmentService().GetParentDepartmentsChain(self[0], (errorCode, departments) -> {
                // True when the party itself or any department on its chain is a GuidanceUnit; the
                // chain call's code is passed on either way.
                boolean inUnit = self[0].getNodeType() == Department.NodeType.GuidanceUnit;
                for (int i = 0; departments != null && i < departments.length; i++) {
                    inUnit |= departments[i].getNodeType() == Department.NodeType.GuidanceUnit;
                }
                callback.onResult(errorCode, inUnit);
            });
        });
    }

    /** "A/B" for a root-first path, the corp root left out (unless it is all there is), then "/job". */
    private static String joinPath(Department[] path, String job) {
        StringBuilder builder = new StringBuilder();
        // Starts at 1 to skip the root unless it is the only element. Example: [Root] gives
        // "Root"; [Root, A, B] with job "Dev" gives "A/B/Dev"; an empty path with a job gives the
        // job alone.
        for (int i = path.length > 1 ? 1 : 0; i < path.length; i++) {
            if (builder.length() > 0) {
                builder.append("/");
            }
            builder.append(path[i].getInfo().name);
        }
        if (!TextUtils.isEmpty(job)) {
            if (builder.length() > 0) {
                builder.append("/");
            }
            builder.append(job);
        }
        return builder.toString();
    }
}
