/*
 * Loads a department's child departments and users through DepartmentManager or the department
 * service. It turns the results into ContactItem rows, type 1 for a user and type 2 for a
 * department, and hands them to a ContactCallback along with the users' remote ids. The public
 * load entry points first require the current profile to be logged in. They then route a null
 * department to the top-level load, with the callback held weakly, and any other department to a
 * child or paged load. Results come back through the callback classes, which build rows via
 * buildChildDeptAndUsers or report users directly. Further helpers compute display order and
 * section letters, set group-unit section titles and remove guidance-unit rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public class DepartmentContactHelper {
    private static final Handler mMainHandler;
    private static boolean isLoading;

    /**
     * Receives one load's outcome: an error code, the parent department, the built rows and the
     * remote ids of the user rows. The id array is null when no user array came back.
     */
    public interface ContactCallback {
        void onGetContactAndDepartments(int errorCode, Department department, List<ContactItem> contactList, long[] userRemoteIds);
    }

    static {
        mMainHandler = new Handler(Looper.getMainLooper());
        DepartmentContactHelper.isLoading = false;
    }

    public DepartmentContactHelper() {
        super();
    }

    /**
     * The shown entry points reach this only with a null department. The WeakReference means a
     * pending top-level load does not by itself keep the caller reachable.
     */
    public static void loadRootWithReference(final Department department, @NonNull final WeakReference<ContactCallback> callback) {
        DepartmentManager.getInstance().loadTopDepartments(department, callback);
    }

    /**
     * Fetches one page of a department's users starting at fetchMin, up to fetchCount of them.
     * SubDepartmentUsersCallback turns the page into user rows for the callback.
     */
    private static void loadSubDepartmentUsers(final Department dept, final ContactCallback callback, final long fetchMin, final int fetchCount) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        Logger2.i("ContactDataHelper", "getServiceSubDepartmentUsers dept id:", (dept == null ? "null" : dept.getRemoteId()));
        DepartmentManager.getInstance().GetSubDepartmentUsers(dept, new SubDepartmentUsersCallback(callback, dept), fetchMin, fetchCount);
    }

    private static void loadSubDepartmentUsersPaged(@NotNull final Department department, final ContactCallback contactCallback, final long firstUserFetchId, final int count, final boolean loadDept, final boolean localCache) {
        DepartmentManager.getInstance().loadChildWithDepartmentSub(department, contactCallback, firstUserFetchId, count, loadDept, localCache);
    }

    /**
     * Appends users first, in the given order, then child departments sorted by
     * DispOrderComparator, all tagged with parentDept, into the caller's list, and reports code 0.
     * filterRemoteIds holds one id per user in row order and stays null when childUsers is null.
     * Any exception, such as a user without info, is logged and the callback is skipped.
     */
    static void buildChildDeptAndUsers(final Department[] childDepartments, final User[] childUsers, final List<ContactItem> contactList, final ContactCallback callback, final Department parentDept) {
        long[] filterRemoteIds = null;
        try {
            if (childUsers != null) {
                filterRemoteIds = new long[childUsers.length];
                final int n = childUsers.length;
                int j = 0;
                int i = 0;
                // j and i always advance together, so filterRemoteIds[i] is the id of
                // childUsers[j].
                while (j < n) {
                    final User user = childUsers[j];
                    final ContactItem item = new ContactItem(1, user, false);
                    item.setParentDepartment(parentDept);
                    contactList.add(item);
                    filterRemoteIds[i] = user.getInfo().remoteId;
                    ++j;
                    ++i;
                }
            }
            if (childDepartments != null) {
                // Sorts the caller's array in place.
                Arrays.sort(childDepartments, new DispOrderComparator());
                for (final Department dept : childDepartments) {
                    final ContactItem deptItem = new ContactItem(2, dept, false);
                    deptItem.setParentDepartment(parentDept);
                    contactList.add(deptItem);
                }
            }
            Logger2.d("childDeptAndUser loadChildWithDepartment listCnt =", contactList.size());
            // The callback runs inside the try, so an exception it throws is logged here instead
            // of reaching the caller.
            if (callback != null) {
                callback.onGetContactAndDepartments(0, parentDept, contactList, filterRemoteIds);
            }
        } catch (Throwable err) {
            Logger2.w("ContactDataHelper", "GetChildDepartmentsAndUsers: ", err);
        }
    }

    private static void loadChildDepartments(final Department department, final ContactCallback callback, final boolean filterPartner) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        // The callback object carries department so the built rows can name it as their parent.
        DepartmentManager.getInstance().getChildDepartmentsAndUsers(department, new ChildDepartmentsAndUsersCallback(callback, department), filterPartner);
    }

    public static void getChildDepartments(final Department deptId, final IGetChildDepartmentsCallback cb) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetChildDepartments(deptId, cb);
    }

    public static void getContactDepartments(final Department dept, final ContactCallback cb) {
        // Always asks for partner filtering.
        loadContactDepartments(dept, cb, true);
    }

    public static void getContactDepartmentsPaged(final Department dept, final ContactCallback cb, final long lastRemoteUserId, final int rows, final boolean filterPartner) {
        // Passes true for deptOnly and forwards filterPartner unchanged. Both flags reach
        // loadChildWithDepartmentSub as its last two arguments.
        loadContactDepartmentsSub(dept, cb, lastRemoteUserId, rows, true, filterPartner);
    }

    public static void loadContactDepartments(final Department deptId, final ContactCallback callback, final boolean filterPartner) {
        // When no profile is logged in, nothing loads and the callback is never called.
        if (AccountUtil.isCurrentProfileLogin()) {
            if (deptId == null) {
                WeakReference<ContactCallback> ref = new WeakReference(callback);
                Logger2.i("ContactDataHelper", "getContactDepartments loadRootDepartment");
                loadRootWithReference(deptId, ref);
            } else {
                Logger2.i("ContactDataHelper", "getContactDepartments loadChildWithDepartment dept id:" + deptId.getRemoteId());
                loadChildDepartments(deptId, callback, filterPartner);
            }
        }
    }

    /**
     * firstUserFetchId and count apply only to a non-null department; the top-level load ignores
     * them.
     */
    public static void loadContactDepartmentsSub(final Department dept, final ContactCallback callback, final long firstUserFetchId, final int count, final boolean deptOnly, final boolean filterPartner) {
        if (AccountUtil.isCurrentProfileLogin()) {
            if (dept == null) {
                final WeakReference<ContactCallback> ref = new WeakReference(callback);
                Logger2.i("ContactDataHelper", "getContactDepartmentsSub loadRootDepartment");
                loadRootWithReference(dept, ref);
            } else {
                Logger2.i("ContactDataHelper", "getContactDepartmentsSub loadChildWithDepartmentSub dept id:" + dept.getRemoteId());
                loadSubDepartmentUsersPaged(dept, callback, firstUserFetchId, count, deptOnly, filterPartner);
            }
        }
    }

    public static void getSubDepartmentUsers(final Department dept, final ContactCallback callback, final long firstUserFetchId, final int count) {
        // The department may be null; it is only logged as "null" before the fetch.
        if (AccountUtil.isCurrentProfileLogin()) {
            loadSubDepartmentUsers(dept, callback, firstUserFetchId, count);
        }
    }

    /**
     * Returns a user row's display order. This is the user's own dispOrder when nonzero, else the
     * first nonzero dispOrder among userDeptInfoList entries whose partyid equals dept's remote
     * id, else 0. Null items, department rows and users without info give 0. Example: own order 0,
     * entries {partyid 5, order 0} and {partyid 5, order 30}, dept 5: the first entry is skipped
     * and 30 is returned.
     */
    public static long getDispOrder(final ContactItem item, final Department dept) {
        if (item == null) {
            return 0L;
        }
        if (item.mType != 1) {
            return 0L;
        }
        if (item.getUser() == null || item.getUser().getInfo() == null) {
            return 0L;
        }
        if (item.getUser().getInfo().dispOrder != 0) {
            return item.getUser().getInfo().dispOrder;
        }
        final WwUser.UserDepartmentInfo[] userDepartmentInfos = item.getUser().getInfo().userDeptInfoList;
        if (dept != null && userDepartmentInfos != null && userDepartmentInfos.length > 0) {
            for (final WwUser.UserDepartmentInfo info : userDepartmentInfos) {
                if (info.partyid == dept.getInfo().remoteId && info.dispOrder != 0L) {
                    return info.dispOrder;
                }
            }
        }
        return 0L;
    }

    /**
     * Converts the user's display name to pinyin via PinYinMatch, which fills the AtomicReference.
     * Rows without a user, such as departments, give null.
     */
    public static String getAZCompareValue(final ContactItem item) {
        if (item.mUser == null) {
            Logger2.e("ContactDataHelper", "getAZCompareValue item.mUser or item.mUser.getInfo() is null");
            return null;
        }
        final AtomicReference<String> py = new AtomicReference<String>();
        PinYinMatch.getPinyin(item.mUser.getDisplayName(), py);
        return py.get();
    }

    /**
     * Maps a row to its index letter. Department rows get '#', user rows get the upper-cased first
     * pinyin letter, and anything else gets the full-width asterisk U+FF0A. That covers a null
     * item, empty or null pinyin, and a first character outside A–Z. Example: pinyin "zhang" gives
     * 'Z'; pinyin starting with a digit gives U+FF0A.
     */
    public static char getSectionChar(final ContactItem item) {
        if (item == null) {
            return '\uff0a';
        }
        if (item.mType == 2) {
            return '#';
        }
        final String value = getAZCompareValue(item);
        char c;
        if (value != null && value.length() > 0) {
            c = value.toUpperCase().charAt(0);
            if (c < 'A' || c > 'Z') {
                c = '\uff0a';
            }
        } else {
            c = '\uff0a';
        }
        return c;
    }

    public static void loadUsersByIds(final long[] userIds, final long[] departmentIds, final ContactCallback callback) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        // One-slot array that DepartmentsByIdsCallback fills with the departments, so the later
        // user lookup can read them.
        final Object[] childDepartments = {null};
        departmentService.getDepartmentsByIds(departmentIds, new DepartmentsByIdsCallback(childDepartments, userIds, callback));
    }

    /**
     * Builds rows from a department's display users, other users and child departments, then
     * reports code 0. A dispUsers entry with a positive display order goes to sortedItems when AZ
     * sorting is allowed; other entries go to containerItems. The final order is sortedItems, then
     * otherItems if any, else containerItems, then the departments in their given order. Example:
     * dispUsers A (order 10), B (order 0) and otherUsers C (order 0) give A, C, then the
     * departments.
     */
    static void handleJniResult(final Department dept, final Department[] dists, final User[] dispUsers, final User[] otherUsers, final ContactCallback callback) {
        final List<ContactItem> contactList = new ArrayList<ContactItem>(100);
        long[] filterRemoteIds = null;
        // When true, every user falls into the unsorted lists because the positive-order test
        // always fails.
        final boolean isFrameWorkNoAZ = MK.service(IAccount.class).isFrameworkSortNoAZ();
        try {
            final List<ContactItem> sortedItems = new ArrayList<ContactItem>();
            final List<ContactItem> containerItems = new ArrayList<ContactItem>();
            final List<ContactItem> otherItems = new ArrayList<ContactItem>();
            int i = 0;
            if (dispUsers != null) {
                filterRemoteIds = new long[dispUsers.length];
                for (final User user : dispUsers) {
                    // A user is kept unless the logged-in user is a partner and this user has
                    // extra attribute 2.
                    if (!MK.service(IAccount.class).isCurrentLoginUserTencentPartner() || !user.hasExtraAttr2(2)) {
                        final ContactItem item = new ContactItem(1, user, false);
                        item.setParentDepartment(dept);
                        if (getDispOrder(item, dept) > 0L && !isFrameWorkNoAZ) {
                            sortedItems.add(item);
                        } else {
                            containerItems.add(item);
                        }
                        // Only kept users fill slots, in order, so if some are skipped the
                        // trailing slots stay 0.
                        filterRemoteIds[i] = user.getInfo().remoteId;
                        ++i;
                    }
                }
            }
            if (otherUsers != null) {
                for (final User user : otherUsers) {
                    if (!MK.service(IAccount.class).isCurrentLoginUserTencentPartner() || !user.hasExtraAttr2(2)) {
                        final ContactItem item = new ContactItem(1, user, false);
                        item.setParentDepartment(dept);
                        if (getDispOrder(item, dept) > 0L && !isFrameWorkNoAZ) {
                            // Other users that would qualify as sorted are dropped, so otherItems
                            // holds only unsorted users.
                            continue;
                        }
                        otherItems.add(item);
                    }
                }
            }
            if (AppContext.sizeOf(sortedItems) > 0) {
                contactList.addAll(sortedItems);
            }
            if (AppContext.sizeOf(otherItems) > 0) {
                contactList.addAll(otherItems);
            } else if (AppContext.sizeOf(containerItems) > 0) {
                contactList.addAll(containerItems);
            }
            if (dists != null) {
                for (final Department childDept : dists) {
                    final ContactItem deptItem = new ContactItem(2, childDept, false);
                    deptItem.setParentDepartment(dept);
                    contactList.add(deptItem);
                }
            }
            if (callback != null) {
                callback.onGetContactAndDepartments(0, dept, contactList, filterRemoteIds);
            }
        } catch (Throwable err) {
            // Any exception, including one from the callback, is logged, and no result is
            // reported.
            Logger.w("ContactDataHelper", "handleJniResult: ", err);
        }
    }

    public static void assignSectionTitles(final List<ContactItem> contactItems, final Department parent) {
        // Outside group-unit mode there are no section headers.
        if (!AppContext.appConfig.isGroupUnitMode()) {
            return;
        }
        if (contactItems == null || contactItems.isEmpty()) {
            return;
        }
        // userItem is the first user row or the first normal department row, whichever comes
        // first.
        ContactItem userItem = null;
        ContactItem guidanceUnitItem = null;
        ContactItem guidancePathItem = null;
        boolean containsDept = false, containsUser = false, containsGuidanceUnit = false, containsGuidancePath = false;
        for (final ContactItem contactItem : contactItems) {
            if (contactItem.getType() == 1) {
                containsUser = true;
                if (userItem != null) {
                    continue;
                }
                userItem = contactItem;
            } else {
                // Rows of any other type, or department rows without a department, take no part in
                // sectioning.
                if (contactItem.getType() != 2 || contactItem.getDepartment() == null) {
                    continue;
                }
                switch (contactItem.getDepartment().getNodeType()) {
                    case Normal: {
                        containsDept = true;
                        if (userItem != null) {
                            break;
                        }
                        userItem = contactItem;
                        break;
                    }
                    case GuidancePath: {
                        containsGuidancePath = true;
                        if (guidancePathItem != null) {
                            break;
                        }
                        guidancePathItem = contactItem;
                        break;
                    }
                    case GuidanceUnit: {
                        containsGuidanceUnit = true;
                        if (guidanceUnitItem != null) {
                            break;
                        }
                        guidanceUnitItem = contactItem;
                        break;
                    }
                }
            }
        }
        // Counts the kinds present: users or normal departments, guidance units, guidance paths.
        // Example: a user and a guidance unit give 2, so titles are set; users and normal
        // departments alone give 1, so nothing changes.
        int sectionTypeNum = 0;
        if ((containsUser || containsDept)) {
            ++sectionTypeNum;
        }
        if (containsGuidanceUnit) {
            ++sectionTypeNum;
        }
        if (containsGuidancePath) {
            ++sectionTypeNum;
        }
        if (sectionTypeNum <= 1) {
            return;
        }
        // With a null parent the first user or normal row gets no title, but the guidance titles
        // below are still set.
        if (userItem != null && parent != null) {
            // A row that already has a section index, such as a letter, keeps it, and the parent
            // name goes into the second slot.
            if (StringUtil.isEmpty(userItem.mSectionIndex)) {
                userItem.mSectionIndex = parent.getInfo().name;
            } else {
                userItem.mSectionIndex2 = parent.getInfo().name;
            }
        }
        if (guidancePathItem != null) {
            guidancePathItem.mSectionIndex = AppContext.getString(R.string.guidance_tree_section_title_for_administrative_division);
        }
        if (guidanceUnitItem != null) {
            guidanceUnitItem.mSectionIndex = AppContext.getString(R.string.guidance_tree_section_title_for_unit);
        }
    }

    /**
     * Removes the guidance-unit department rows from the list, in place (a page that leaves units
     * out shows the parent's own users and departments only).
     */
    public static void filterGuidanceUnits(final List<ContactItem> list, final Department parent) {
        if (list == null) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; the list must
        // support removal. parent is only logged.
        final Iterator<ContactItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ContactItem item = iterator.next();
            if (item.getType() == 2 && item.getDepartment() != null
                    && item.getDepartment().getNodeType() == Department.NodeType.GuidanceUnit) {
                Logger2.d("ContactDataHelper", "filterGuidanceUnits", item.getDepartment().getRemoteId(), "parent", parent);
                iterator.remove();
            }
        }
    }

    /**
     * Orders departments by descending dispOrder, then ascending numeric openapiPartyid. If either
     * id fails to parse as an int, the pair counts as equal. Example: orders 5 and 9 put the 9
     * first; equal orders with ids "12" and "3" put "3" first. Elements that are not Department
     * objects fail the cast.
     */
    public static class DispOrderComparator implements Comparator {
        public DispOrderComparator() {
            super();
        }

        @Override
        public int compare(final Object lhs, final Object rhs) {
            return this.compareDepartments((Department) lhs, (Department) rhs);
        }

        public int compareDepartments(final Department lhs, final Department rhs) {
            final int lhsOrder = lhs.getInfo().dispOrder;
            final int rhsOrder = rhs.getInfo().dispOrder;
            if (lhsOrder != rhsOrder) {
                return (lhsOrder > rhsOrder) ? -1 : 1;
            }
            try {
                final int l = Integer.parseInt(lhs.getInfo().openapiPartyid);
                final int r = Integer.parseInt(rhs.getInfo().openapiPartyid);
                return (l == r) ? 0 : ((l > r) ? 1 : -1);
            } catch (Exception e) {
                Logger2.e("ContactDataHelper", e);
                return 0;
            }
        }
    }

}
