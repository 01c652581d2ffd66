package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app knows of one user for showing it (here the signed-in user's profile,
 * AccountUtil.getProfile): the user and its main unit; and the picker's shared department state.
 */
public class ListStateHelper {
    public User mUser;
    /** The user's avatar and mobile as shown (the picker's rows check they still match). */
    public String mHeadUrl;
    public String mMobile;

    /**
     * The picker's shared department state: the users of each department (and its
     * sub-departments), fetched once, and the departments whose selection is under way.
     */
    private static final Map<Long, Set<Long>> sPartyVids = new ConcurrentHashMap<>();
    private static final Set<Long> sSelecting = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Department> sDepartments = new ConcurrentHashMap<>();
    private static final Map<Long, String> sDepartmentPaths = new ConcurrentHashMap<>();

    /** The corp of the user. */
    public long getCorpId() {
        return mUser == null ? 0L : mUser.getCorpId();
    }

    /** Takes the user as the org has it now (kept when the org does not know it). */
    public void refresh() {
        User known = mUser == null ? null : ConversationManager.findUser(mUser.getRemoteId());
        if (known != null && known.getInfo() != null) {
            mUser = known;
        }
    }

    public ListStateHelper(User user) {
        this.mUser = user;
        if (user != null) {
            this.mHeadUrl = user.getHeadUrl();
            this.mMobile = user.getMobilePhone();
        }
    }

    /** The state of the user; callback (may be null) gets the user at once. */
    public static ListStateHelper fromUser(User user, IGetUserCallback callback) {
        if (user == null) {
            return null;
        }
        if (callback != null) {
            callback.onResult(0, user);
        }
        return new ListStateHelper(user);
    }

    /** Hears a user's info once it has been fetched again. */
    public interface ListStateListener {
        void onUserInfoUpdate(User user, ListStateHelper helper);
    }

    /**
     * The state of the user as the org has it now (the user itself when the org does not know
     * it); with fetch, the user is also looked up again for the scene, and the listener hears the
     * fresh one.
     */
    public static ListStateHelper obtain(User user, final ListStateListener listener,
            com.tencent.wework.contact.model.UserSceneType sceneType, boolean fetch) {
        User known = ConversationManager.findUser(user.getRemoteId());
        final ListStateHelper helper = new ListStateHelper(known != null && known.getInfo() != null ? known : user);
        if (fetch) {
            ContactInfoFetcher.getUserByIdWithScene(new long[]{user.getRemoteId()}, sceneType, (errorCode, users) -> {
                if (users != null && users.length > 0 && users[0] != null) {
                    helper.mUser = users[0];
                    listener.onUserInfoUpdate(users[0], helper);
                }
            });
        }
        return helper;
    }

    /** The remark the core now keeps for the user, set on the user held here too. */
    public static void setRemark(String remark, User user) {
        user.getInfo().remark = remark;
    }

    public static ListStateHelper forUser(User user) {
        return new ListStateHelper(user);
    }

    /** The user's unit path: the name of its main unit. */
    public boolean hasGroupUnitPath() {
        return !StringUtil.isEmpty(getGroupUnitPath());
    }

    public String getGroupUnitPath() {
        return mUser == null ? "" : mUser.getMainUnitName().toString();
    }

    /**
     * The users of the department and its sub-departments: from the cache, else fetched (and
     * cached); callback may be null (a prefetch). The department's selection ends with the answer.
     */
    public static void getPartyAllVid(final long partyId, final IGetPartyAllVidCallback callback) {
        Set<Long> cached = sPartyVids.get(partyId);
        if (cached != null) {
            sSelecting.remove(partyId);
            if (callback != null) {
                callback.onResult(0, toArray(cached));
            }
            return;
        }
        DepartmentManager.getInstance().getPartyAllVid(partyId, sPartyVids, (errorCode, vids) -> {
            if (errorCode == 0 && vids != null) {
                Set<Long> set = new LinkedHashSet<>();
                for (long vid : vids) {
                    set.add(vid);
                }
                sPartyVids.put(partyId, set);
            }
            sSelecting.remove(partyId);
            if (callback != null) {
                callback.onResult(errorCode, vids);
            }
        });
    }

    public static void prefetchDepartment(long partyId, IGetPartyAllVidCallback callback) {
        getPartyAllVid(partyId, callback);
    }

    /** The department's selection is under way (its users are being fetched). */
    public static void markPartySelecting(long partyId) {
        sSelecting.add(partyId);
    }

    /** A department can be picked once its users are known and no selection of it is under way. */
    public static boolean isDepartmentSelectable(long partyId) {
        return sPartyVids.containsKey(partyId) && !sSelecting.contains(partyId);
    }

    /** The path text last built for the department (DepartmentChainUpdateCallback), valid or not. */
    public static void updateDepartmentPath(Department department, String path) {
        sDepartmentPaths.put(department.getRemoteId(), path);
    }

    public static void cacheDepartment(Department department) {
        sDepartments.put(department.getRemoteId(), department);
    }

    /**
     * Fetches the users of the list's departments (rows and the cached pages) that are not known
     * yet, then answers callback with 0.
     */
    public static void refreshUnitState(List<ContactItem> list, final CommonResultCallBack callback) {
        final Set<Long> pending = ConcurrentHashMap.newKeySet();
        if (list != null) {
            for (ContactItem item : list) {
                if (item != null && item.mType == 2 && item.mDepartment != null
                        && !sPartyVids.containsKey(item.mDepartment.getRemoteId())) {
                    pending.add(item.mDepartment.getRemoteId());
                }
            }
        }
        for (Long id : sDepartments.keySet()) {
            if (!sPartyVids.containsKey(id)) {
                pending.add(id);
            }
        }
        if (pending.isEmpty()) {
            callback.onResult(0);
            return;
        }
        for (final Long id : new ArrayList<>(pending)) {
            getPartyAllVid(id, (errorCode, vids) -> {
                pending.remove(id);
                if (pending.isEmpty()) {
                    callback.onResult(0);
                }
            });
        }
    }

    public static void clearCache() {
        sPartyVids.clear();
        sSelecting.clear();
        sDepartments.clear();
        sDepartmentPaths.clear();
    }

    private static long[] toArray(Set<Long> set) {
        long[] array = new long[set.size()];
        int i = 0;
        for (Long vid : set) {
            array[i++] = vid;
        }
        return array;
    }

    /** The party id of the user's main unit; 0 when the user has none. */
    public long getMainUnitPartyId() {
        if (mUser == null || mUser.getMainUnitInfo() == null) {
            return 0;
        }
        return mUser.getMainUnitInfo().partyid;
    }
}
