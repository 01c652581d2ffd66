// Stand-in for the native core's DepartmentService (outside code): the corp's users and
// departments from the data file's org tree (wwcore.Org), with the signed-in user's own data
// (device token, real-name check, uploaded images); results come back on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckUserHiddernCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;
import com.tencent.weworklocal.foundation.callback.IDepartmentManagerCallback;
import com.tencent.weworklocal.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetUsersDepartmentsFromSvrCallback;
import com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.callback.IUploadImageCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.IDCardInfo;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wwcore.ChatModels;
import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.ExternalContacts;
import wwcore.Org;
import wwcore.OrgModels;

public class DepartmentService extends NativeHandleHolder {

    /** Online states reported by FetchOnlineStatus. */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    public static final int ERR_NO_USER = Chats.ERR_NO_USER;
    public static final int ERR_BAD_ARGUMENT = Chats.ERR_BAD_ARGUMENT;
    /** The real-name data does not match the signed-in user. */
    public static final int ERR_REAL_NAME_MISMATCH = 10;
    /** No ID card is on record, or no image under the media id. */
    public static final int ERR_NOT_FOUND = 11;
    public static final int ERR_IO = 12;

    /** What the core keeps of one signed-in user beyond the org: shared by the profile's wrappers. */
    private static final class UserData {
        String deviceToken = "";
        IDCardInfo idCard;
        final Map<String, byte[]> media = new HashMap<>();
        final Map<Long, User> saved = new LinkedHashMap<>();
    }

    private static final Map<Long, UserData> sUserData = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (sUserData) {
                sUserData.clear();
            }
        });
    }
    private static int sNextMediaId = 1;

    protected DepartmentService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service, looked up on every call. */
    public static DepartmentService getDepartmentService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    }

    private Core.ProfileState profile() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class);
    }

    private long vid() {
        Core.ProfileState p = profile();
        return p.account == null ? 0L : p.account.vid;
    }

    private UserData data() {
        synchronized (sUserData) {
            return sUserData.computeIfAbsent(vid(), k -> new UserData());
        }
    }

    private static Org org() {
        return Core.get().org();
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    /** The users of the ids in request order; ids that name nobody are left out. */
    private User[] usersByIds(long[] ids) {
        List<User> found = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                CoreData.OrgUser u = org().user(id);
                if (u != null) {
                    found.add(OrgModels.user(u));
                } else if (data().saved.containsKey(id)) {
                    found.add(data().saved.get(id));
                }
            }
        }
        return found.toArray(new User[0]);
    }

    /**
     * The local vids of the users kept on this device that are paired with the SaaS vids
     * (info.saasVid), by SaaS vid; a SaaS vid with no such user is left out.
     */
    public Map<Long, Long> GetCacheLocalVidBySaasVid(long[] saasVids) {
        Map<Long, Long> result = new HashMap<>();
        if (saasVids == null) {
            return result;
        }
        synchronized (sUserData) {
            for (long saasVid : saasVids) {
                for (User user : data().saved.values()) {
                    if (saasVid != 0L && user.getInfo() != null && user.getInfo().saasVid == saasVid) {
                        result.put(saasVid, user.getRemoteId());
                        break;
                    }
                }
            }
        }
        return result;
    }

    /** ConvertCloudServiceIds directions. */
    public static final int CONVERT_CLOUD_TO_LOCAL = 1;
    public static final int CONVERT_LOCAL_TO_CLOUD = 2;

    /**
     * Converts ids between the local core and the cloud (SaaS) service, answered on the main
     * looper: direction 2 turns local vids into the SaaS vids they are paired with (info.saasVid),
     * direction 1 turns SaaS vids back into the local vids paired with them. A vid recorded as a
     * SaaS id (a user only the SaaS layer knows) is its own cloud id, both ways. Ids that convert
     * to nothing are left out: srcIds holds the converted ids and dstIds[i] belongs to srcIds[i].
     */
    public void ConvertCloudServiceIds(int direction, long[] ids, final IConvertCloudServiceIdsCallback callback) {
        List<Long> src = new ArrayList<>();
        List<Long> dst = new ArrayList<>();
        if (ids != null) {
            Map<Long, Long> localBySaas = direction == CONVERT_CLOUD_TO_LOCAL ? GetCacheLocalVidBySaasVid(ids) : null;
            for (long id : ids) {
                long converted = 0L;
                if (direction == CONVERT_LOCAL_TO_CLOUD) {
                    User[] users = usersByIds(new long[]{id});
                    if (users.length > 0 && users[0].getInfo().saasVid != 0L) {
                        converted = users[0].getInfo().saasVid;
                    }
                } else if (direction == CONVERT_CLOUD_TO_LOCAL && localBySaas.containsKey(id)) {
                    converted = localBySaas.get(id);
                }
                if (converted == 0L && CloudServiceUtil.isSaasUserId(id)) {
                    converted = id;
                }
                if (converted != 0L) {
                    src.add(id);
                    dst.add(converted);
                }
            }
        }
        final int code = ids == null || ids.length == 0
                || (direction != CONVERT_CLOUD_TO_LOCAL && direction != CONVERT_LOCAL_TO_CLOUD) ? ERR_BAD_ARGUMENT : 0;
        final long[] srcIds = new long[src.size()];
        final long[] dstIds = new long[dst.size()];
        for (int i = 0; i < srcIds.length; i++) {
            srcIds[i] = src.get(i);
            dstIds[i] = dst.get(i);
        }
        post(() -> callback.onResult(code, srcIds, dstIds));
    }

    /** Debug: the core's native crash tests; the stand-in hands them to the crash reporter, which records them. */
    public void CrashTest1() {
        com.tencent.feedback.eup.CrashReport.testNativeCrash();
    }

    public void CrashTest2() {
        com.tencent.feedback.eup.CrashReport.testNativeCrash();
    }

    public void CrashTest3() {
        com.tencent.feedback.eup.CrashReport.testNativeCrash();
    }

    /** Debug requests on the organisation's database: the stand-in keeps the org in memory and only logs them. */
    public synchronized void SimulateDBError(boolean on) {
        android.util.Log.w("DepartmentService", "debug: old org database deleted " + on);
    }

    public synchronized void SimulateInfoDBErro(boolean on) {
        android.util.Log.w("DepartmentService", "debug: message database deleted " + on);
    }

    public synchronized void ClearDepartmentData(boolean on) {
        android.util.Log.w("DepartmentService", "debug: old org version cleared " + on);
    }

    private void answerUsers(long[] ids, final IGetUserByIdCallback callback) {
        final User[] users = usersByIds(ids);
        final int code = ids == null || ids.length == 0 ? ERR_BAD_ARGUMENT : 0;
        post(() -> callback.onResult(code, users));
    }

    // ---- users ----

    /** Users by vid (the scene says where they are shown and changes nothing here). */
    public void GetUserByIdWithScene(long[] userIds, int scene, long rowidinsession, String convid,
            IGetUserByIdCallback callback, boolean flag) {
        answerUsers(userIds, callback);
    }

    public void GetUserByIdWithScene(long[] userIds, int scene, long rowidinsession, String convid,
            IGetUserByIdCallback callback) {
        answerUsers(userIds, callback);
    }

    public void GetUserByIdWithScene(long[] userIds, int scene, long chatid, long chatmsgid, IGetUserByIdCallback callback) {
        answerUsers(userIds, callback);
    }

    public void GetUserByIdWithConversation(long[] userIds, int scene, long chatid, IGetUserByIdCallback callback) {
        answerUsers(userIds, callback);
    }

    /** The users again, as the org has them now. */
    public void nativeRefreshUserByIdWithScene(long[] userIds, User[] users, int scene, long chatid, String convid,
            IGetUserByIdCallback callback) {
        answerUsers(userIds, callback);
    }

    /** One user again, as the org has it now; the user passed in when the org does not know it. */
    public void refreshLocalAndSaasUserByIdWithScene(long userId, final User user, int scene, long chatid, String convid,
            final IGetUserCallback callback) {
        User[] found = usersByIds(new long[]{userId});
        final int code = found.length == 0 ? ERR_NO_USER : 0;
        final User result = found.length == 0 ? user : found[0];
        post(() -> callback.onResult(code, result));
    }

    /** Users whose mail address is one of the given ones (case ignored), in the order asked. */
    public void GetUserByMailAddress(String[] mails, final IGetUserByIdCallback callback) {
        List<User> found = new ArrayList<>();
        if (mails != null) {
            for (String mail : mails) {
                for (CoreData.OrgUser u : org().users()) {
                    if (mail != null && !mail.trim().isEmpty() && mail.trim().equalsIgnoreCase(u.mail) && !u.hidden) {
                        found.add(OrgModels.user(u));
                    }
                }
            }
        }
        final User[] users = found.toArray(new User[0]);
        final int code = mails == null || mails.length == 0 ? ERR_BAD_ARGUMENT : 0;
        post(() -> callback.onResult(code, users));
    }

    /**
     * Users whose mobile number holds the digits: with mode 1 (dial pad) the number only has to
     * be part of the mobile, otherwise it must be all of it. Hidden users are not found.
     */
    public void SearchUserByMobileNumber(String number, int mode, final ISearchUserCallback callback) {
        final List<CoreData.OrgUser> found = new ArrayList<>();
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            for (CoreData.OrgUser u : org().users()) {
                String mobile = u.mobile == null ? "" : u.mobile.replaceAll("[^0-9]", "");
                if (!u.hidden && (mode == 1 ? mobile.contains(digits) : mobile.equals(digits))) {
                    found.add(u);
                }
            }
        }
        found.sort((a, b) -> Long.compare(a.vid, b.vid));
        final int code = digits.isEmpty() ? ERR_BAD_ARGUMENT : 0;
        post(() -> callback.onResult(code, ChatModels.userResult(found)));
    }

    /** Users and departments whose names (users also account, mobile, mail) hold the keywords. */
    public void SearchUserAndDepartment(String keywords, final ISearchUserCallback2 userCallback,
            final ISearchDepartmentCallback departmentCallback) {
        final List<CoreData.OrgUser> users = ConversationService.searchUsers(keywords);
        final List<CoreData.Dept> depts = new ArrayList<>();
        for (CoreData.Dept d : org().all()) {
            if (Chats.matches(d.name, keywords)) {
                depts.add(d);
            }
        }
        post(() -> {
            if (userCallback != null) {
                userCallback.onResult(0, "", ChatModels.userResult(users));
            }
            if (departmentCallback != null) {
                departmentCallback.onResult(0, ChatModels.departmentResult(depts));
            }
        });
    }

    /**
     * The signed-in user's outside contacts (the data file's externalContacts it is a friend of)
     * whose name, corp or mobile holds the word; sharedCampsOnly is not told apart here.
     */
    public void SearchExternalContacts(String word, boolean sharedCampsOnly, final ISearchUserCallback callback) {
        final List<User> found = new ArrayList<>();
        for (CoreData.ExternalContact c : Core.get().data().externalContacts) {
            if (c.friendOf.contains(vid()) && (Chats.matches(c.name, word) || Chats.matches(c.corpName, word)
                    || Chats.matches(c.mobile, word))) {
                found.add(ExternalContacts.user(c));
            }
        }
        post(() -> callback.onResult(0, new SearchUserResult(found.toArray(new User[0]))));
    }

    /** Whether the user's unit info is loaded: the core holds every user of the org with its unit. */
    public boolean isUserUnitInfoLoaded(long vid) {
        return org().user(vid) != null;
    }

    /** The signed-in user; null before sign-in. */
    public User LoginUser() {
        CoreData.OrgUser u = org().user(vid());
        if (u != null) {
            return OrgModels.user(u);
        }
        return data().saved.get(vid());
    }

    /**
     * Of the ids, those the signed-in user may see (not hidden in the org); a hidden or unknown
     * user is left out.
     */
    public void CheckUserHidden(long[] ids, final ICheckUserHiddernCallback callback) {
        List<Long> visible = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                CoreData.OrgUser u = org().user(id);
                if (u != null && (!u.hidden || id == vid())) {
                    visible.add(id);
                }
            }
        }
        final long[] result = new long[visible.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = visible.get(i);
        }
        post(() -> callback.onResult(0, result));
    }

    /** Whether the user is hidden from the org tree. */
    public boolean IsUserHiddenInArch(User user) {
        CoreData.OrgUser u = user == null ? null : org().user(user.getRemoteId());
        return u != null && u.hidden;
    }

    /** Keeps a user the org does not list (one met in a chat) so it is found by id again. */
    public void InsertOrUpdateUserToDB(User user) {
        if (user != null && org().user(user.getRemoteId()) == null) {
            data().saved.put(user.getRemoteId(), user);
        }
    }

    /**
     * Whether the user's departments are here: the whole org is, so 0 for a user of the corp and
     * ERR_NO_USER for anyone else.
     */
    public void CheckDownloadUserDepartmentInfo(long uid, final IIntCallback callback) {
        final int code = org().user(uid) != null ? 0 : ERR_NO_USER;
        post(() -> callback.onCallback(code));
    }

    /** Online when the user is the one signed in on this device; the time is now then, else 0. */
    public void FetchOnlineStatus(long userid, final IFetchOnlineStatusCallback callback) {
        final boolean online = userid == vid() && userid != 0L;
        final int code = org().user(userid) == null ? ERR_NO_USER : 0;
        final long time = online ? Chats.get().now() : 0L;
        post(() -> callback.onResult(code, time, online ? STATUS_ONLINE : STATUS_OFFLINE));
    }

    /** The push token of this device, kept for the signed-in user. */
    public void UpdateDeviceToken(String token) {
        data().deviceToken = token == null ? "" : token;
    }

    // ---- departments ----

    /** The direct sub-departments, in the org's order; null gives the top level. */
    public void GetChildDepartments(Department department, final IGetChildDepartmentsCallback callback) {
        long id = department == null ? 0L : department.getRemoteId();
        final int code = id != 0L && org().department(id) == null ? Chats.ERR_BAD_ARGUMENT : 0;
        final Department[] children = OrgModels.departments(org().children(id));
        post(() -> callback.onResult(code, children));
    }

    /** The departments with the ids, in the order asked; ids that name none are left out. */
    public void getDepartmentsByIds(long[] ids, final IGetChildDepartmentsCallback callback) {
        List<CoreData.Dept> found = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                if (org().department(id) != null) {
                    found.add(org().department(id));
                }
            }
        }
        final Department[] departments = OrgModels.departments(found);
        post(() -> callback.onResult(0, departments));
    }

    /**
     * One page of the department's users and, on the first page, its sub-departments: the users
     * after the cursor, at most limit (limit 0: all). A user's headID is its place in the
     * department's list (1-based), and the cursor is the last headID the caller holds (0: from the
     * start). A null department gives the top level (the root) and no users.
     */
    public void GetChildDepartmentsAndUsers(Department department, long firstUserFetchId, int limit,
            final IGetChildDepartmentsAndUsersCallback callback) {
        long id = department == null ? 0L : department.getRemoteId();
        final int code = id != 0L && org().department(id) == null ? ERR_BAD_ARGUMENT : 0;
        final Department[] children = firstUserFetchId == 0L ? OrgModels.departments(org().children(id)) : new Department[0];
        final User[] users = id == 0L ? new User[0] : usersPage(id, firstUserFetchId, limit);
        post(() -> callback.onResult(code, children, users));
    }

    /** One page of the department's users, as GetChildDepartmentsAndUsers pages them. */
    public void GetDepartmentUsers(Department department, long firstUserFetchId, int limit,
            final IGetDepartmentUsersCallback callback) {
        long id = department == null ? 0L : department.getRemoteId();
        final int code = org().department(id) == null ? ERR_BAD_ARGUMENT : 0;
        final User[] users = usersPage(id, firstUserFetchId, limit);
        post(() -> callback.onResult(code, users));
    }

    private static User[] usersPage(long departmentId, long firstUserFetchId, int limit) {
        List<CoreData.OrgUser> members = org().members(departmentId);
        List<User> page = new ArrayList<>();
        for (int i = (int) Math.max(0L, firstUserFetchId); i < members.size() && (limit <= 0 || page.size() < limit); i++) {
            User user = OrgModels.user(members.get(i));
            user.getInfo().headID = i + 1;
            page.add(user);
        }
        return page.toArray(new User[0]);
    }

    /** The path from the root to the department's parent (the department left out), root first. */
    public void GetParentDepartmentsChain(Department department, final IGetParentDepartmentsChainCallback callback) {
        long id = department == null ? 0L : department.getRemoteId();
        final int code = org().department(id) == null ? ERR_BAD_ARGUMENT : 0;
        final Department[] path = OrgModels.departments(org().parentPath(id));
        post(() -> callback.onResult(code, path));
    }

    /** The path from the root down to the department (both included) as ids and names, root first. */
    public void GetParentDepartmentsChainString(long departmentId, final IGetParentDepartmentsChainStringCallback callback) {
        final int code = org().department(departmentId) == null ? ERR_BAD_ARGUMENT : 0;
        List<CoreData.Dept> path = org().path(departmentId);
        final long[] ids = new long[path.size()];
        final String[] names = new String[path.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = path.get(i).id;
            names[i] = path.get(i).name;
        }
        post(() -> callback.onResult(code, ids, names));
    }

    /**
     * Saves a member as an admin edited it: remoteId 0 adds a user to the department
     * mainDepartmentId (the new vid is set on info), another vid gets the name, account, job,
     * mobile and gender. ERR_NO_USER for a vid the org does not hold, ERR_BAD_ARGUMENT for an empty name or an
     * unknown department. The user's observers hear of the change.
     */
    public void ModifyMember(final WwUser.User info, final ICommonResultWithMessageCallback callback) {
        CoreData.OrgUser u = info.remoteId == 0L ? new CoreData.OrgUser() : org().user(info.remoteId);
        int code = u == null ? ERR_NO_USER : 0;
        if (u != null && (info.name == null || info.name.trim().isEmpty()
                || info.remoteId == 0L && org().department(info.mainDepartmentId) == null)) {
            code = ERR_BAD_ARGUMENT;
        }
        if (code == 0) {
            u.name = info.name;
            u.acctid = info.acctid == null ? "" : info.acctid;
            u.job = info.job == null ? "" : info.job;
            u.mobile = info.mobile == null ? "" : info.mobile;
            u.gender = info.gender;
            if (info.remoteId == 0L) {
                u.departments.add(info.mainDepartmentId);
                info.remoteId = org().addUser(u);
            } else {
                org().userChanged();
            }
        }
        final int result = code;
        final User changed = code == 0 ? OrgModels.user(u) : null;
        post(() -> {
            callback.onResult(result, "");
            if (changed != null) {
                User.notifyPropertyChanged(changed);
            }
        });
    }

    /** Deletes the member from the corp; its observers hear of a user no longer valid. */
    public void DeleteMember(long vid, final ICommonResultWithMessageCallback callback) {
        CoreData.OrgUser u = org().user(vid);
        final User deleted = u == null ? null : OrgModels.user(u);
        final int code = u != null && org().removeUser(vid) ? 0 : ERR_NO_USER;
        post(() -> {
            callback.onResult(code, "");
            if (deleted != null) {
                deleted.getInfo().isValid = false;
                User.notifyPropertyChanged(deleted);
            }
        });
    }

    /** One root-first path per department of the user, the main department's first. */
    public void GetUserDepartmentsChain(User user, final IGetUserDepartmentsChainCallback callback) {
        long vid = user == null ? 0L : user.getRemoteId();
        final int code = org().user(vid) == null ? ERR_NO_USER : 0;
        List<Long> ids = org().departmentsOf(vid);
        final Department[][] paths = new Department[ids.size()][];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = OrgModels.departments(org().path(ids.get(i)));
        }
        post(() -> callback.onResult(code, paths));
    }

    /** The user's main department; null (ERR_NO_USER) for a user the org does not hold. */
    public void GetMainDepartmentWithUser(User user, final IGetMainDepartmentWithUserCallback callback) {
        CoreData.OrgUser u = user == null ? null : org().user(user.getRemoteId());
        CoreData.Dept main = u == null ? null : org().department(org().mainDepartmentOf(u.vid));
        final Department department = main == null ? null : OrgModels.department(main);
        final int code = u == null ? ERR_NO_USER : 0;
        post(() -> callback.onResult(code, department));
    }

    /** The visible users of the department and all its sub-departments, each once. */
    public void GetPartyAllVid(long partyId, final IGetPartyAllVidCallback callback) {
        final int code = org().department(partyId) == null ? ERR_BAD_ARGUMENT : 0;
        List<CoreData.OrgUser> members = org().subtreeMembers(partyId);
        final long[] vids = new long[members.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = members.get(i).vid;
        }
        post(() -> callback.onResult(code, vids));
    }

    /** Before a forced sync: the local arch data and its sync progress start again from none. */
    public void ForceSyncDepartmentProgress() {
        org().deleteLocalData();
    }

    // ---- an admin's changes to the departments ----

    /** Whether the signed-in user is an admin of the corp (may add, rename and delete departments). */
    public boolean IsCorpAdmin() {
        CoreData.OrgUser u = org().user(vid());
        return u != null && u.admin;
    }

    /** Whether the signed-in user created the corp. */
    public boolean IsCorpCreator() {
        return vid() != 0L && vid() == Core.get().data().corp.creator;
    }

    /** Adds a sub-department (ERR_BAD_ARGUMENT for an unknown parent or an empty name); the org syncs after it. */
    public void AddDepartment(long parentId, String name, IDepartmentManagerCallback callback) {
        boolean ok = name != null && !name.trim().isEmpty() && org().addDepartment(parentId, name.trim()) != 0L;
        finishDepartmentChange(ok ? 0 : ERR_BAD_ARGUMENT, callback);
    }

    /** Renames a department (ERR_BAD_ARGUMENT for an unknown one or an empty name); the org syncs after it. */
    public void ModifyDepartmentName(long departmentId, String name, IDepartmentManagerCallback callback) {
        boolean ok = name != null && !name.trim().isEmpty() && org().renameDepartment(departmentId, name.trim());
        finishDepartmentChange(ok ? 0 : ERR_BAD_ARGUMENT, callback);
    }

    /**
     * Deletes a department: ERR_NOT_FOUND for an unknown one, ERR_BAD_ARGUMENT while it has
     * sub-departments or members; the org syncs after it.
     */
    public void DeleteDepartment(long departmentId, IDepartmentManagerCallback callback) {
        int code = org().department(departmentId) == null ? ERR_NOT_FOUND
                : org().deleteDepartment(departmentId) ? 0 : ERR_BAD_ARGUMENT;
        finishDepartmentChange(code, callback);
    }

    /** The result on the main looper; after a change the department observers hear a sync of the tree. */
    private static void finishDepartmentChange(final int code, final IDepartmentManagerCallback callback) {
        post(() -> callback.onResult(code));
        if (code == 0) {
            org().sync();
        }
    }

    /** The org's sync observers (wwcore.Org). */
    public void AddObserver(IDepartmentServiceObserver observer) {
        org().addObserver(observer);
    }

    public void RemoveObserver(IDepartmentServiceObserver observer) {
        org().removeObserver(observer);
    }

    /** Whether the corp shows its users only part of the org: this core shows all of it. */
    public boolean IsLimitDisplayOrganization() {
        return false;
    }

    /** Whether the department comes from another deployment of the corp: this core has one deployment. */
    public boolean IsNeedShowCrossDeployDepartmentTag(long departmentId) {
        return false;
    }

    /** The user's departments, main department first. */
    public void GetUserDepartments(User user, final IGetUserDepartmentsCallback callback) {
        final List<CoreData.Dept> depts = new ArrayList<>();
        CoreData.OrgUser u = user == null ? null : org().user(user.getRemoteId());
        if (u != null) {
            for (Long id : org().departmentsOf(u.vid)) {
                depts.add(org().department(id));
            }
        }
        final int code = u == null ? ERR_NO_USER : 0;
        post(() -> callback.onResult(code, OrgModels.departments(depts)));
    }

    /** Each user with its departments. */
    public void GetUsersDepartmentsFromSvr(List<User> list, final IGetUsersDepartmentsFromSvrCallback callback) {
        List<User> users = new ArrayList<>();
        List<Department[]> departments = new ArrayList<>();
        for (User user : list) {
            CoreData.OrgUser u = user == null ? null : org().user(user.getRemoteId());
            if (u == null) {
                continue;
            }
            List<CoreData.Dept> depts = new ArrayList<>();
            for (Long id : org().departmentsOf(u.vid)) {
                depts.add(org().department(id));
            }
            users.add(OrgModels.user(u));
            departments.add(OrgModels.departments(depts));
        }
        final User[] userArray = users.toArray(new User[0]);
        final Department[][] deptArray = departments.toArray(new Department[0][]);
        post(() -> callback.onResult(0, userArray, deptArray));
    }

    // ---- real name ----

    /**
     * Checks the signed-in user's real name: the name and mobile must be the user's and the ID
     * card number a valid 18-digit one (GB 11643 check digit). On success the card is on record.
     */
    public void CheckUserRealName(String idCardNum, String userName, String phoneNum, String snsId,
            final ICommonResultCallback callback) {
        CoreData.OrgUser u = org().user(vid());
        int code;
        if (u == null) {
            code = ERR_NO_USER;
        } else if (!isValidIdCard(idCardNum)) {
            code = ERR_BAD_ARGUMENT;
        } else if (userName == null || !userName.trim().equals(u.name)
                || phoneNum == null || !phoneNum.replaceAll("[^0-9]", "").equals(u.mobile)) {
            code = ERR_REAL_NAME_MISMATCH;
        } else {
            data().idCard = ChatModels.idCardInfo(u.name, idCardNum.trim().toUpperCase());
            code = 0;
        }
        final int result = code;
        post(() -> callback.onResult(result));
    }

    static boolean isValidIdCard(String number) {
        if (number == null) {
            return false;
        }
        String n = number.trim().toUpperCase();
        if (!n.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }

    /** The ID card on record; ERR_NOT_FOUND and null when there is none. */
    public void GetIDCardInfo(final IGetIDCardInfoCallback callback) {
        final IDCardInfo info = data().idCard;
        post(() -> callback.onResult(info == null ? ERR_NOT_FOUND : 0, info));
    }

    /** Drops the ID card on record. */
    public void RevokeIDCardInfo(final ICommonResultCallback callback) {
        final int code = data().idCard == null ? ERR_NOT_FOUND : 0;
        data().idCard = null;
        post(() -> callback.onResult(code));
    }

    /** Keeps the image file's bytes under a new media id. */
    public void UploadIdCardImage(String path, final IUploadImageCallback callback) {
        int code;
        String mediaId = null;
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            synchronized (sUserData) {
                mediaId = "idcard_" + (sNextMediaId++);
            }
            data().media.put(mediaId, bytes);
            code = 0;
        } catch (IOException | RuntimeException e) {
            code = ERR_IO;
        }
        final int result = code;
        final String id = mediaId;
        post(() -> callback.onResult(result, id));
    }

    /** The bytes of an uploaded image. */
    public void GetMediaImage(String mediaId, final ICommonResultDataCallback callback) {
        final byte[] bytes = data().media.get(mediaId);
        post(() -> callback.onResult(bytes == null ? ERR_NOT_FOUND : 0, bytes));
    }

    /** Sends a verification code to the mobile (the code shows in the log, as a text would). */
    public void GetVerifyCode(String phone, ICommonResultCallback callback) {
        int code = wwcore.VerifyCodes.send(phone, false);
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(code));
        }
    }
}
