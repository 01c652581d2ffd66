package com.tencent.wework.contact.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;
import com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import unnamed.Conversation2;
import unnamed.DepartmentChainCollectCallback;
import unnamed.DepartmentChainUpdateCallback;
import unnamed.DepartmentManager;
import unnamed.DepartmentSearchCallback;
import unnamed.ExternalContactsSearchCallback;
import unnamed.GroupContactsSearchCallback;
import unnamed.LocalConversationSearchCallback;
import unnamed.Logger2;
import unnamed.SearchFilterTask;
import unnamed.StringUtil;
import unnamed.UserAndDepartmentDeptSearchCallback;
import unnamed.UserAndDepartmentFlaggedCallback;
import unnamed.UserAndDepartmentUserSearchCallback;

/**
 * The picker's search (and the search screens' department and outside-contact searches): a key
 * is looked up locally first (the org's users and departments, the user's conversations, the
 * outside contacts, or a given list), then, when ServerSearchHelper asks (searchServer), in the
 * core. Each answer for the current key reaches the SearchCallback with all results so far; answers
 * for an older key are dropped. The flags record which searches have answered: 1 local
 * conversations, 2 local users, 16 the core's users.
 */
public class DataSearchHelper {
    static final String TAG = "searchHelper";

    /** Where an answer came from (SearchCallback's resultFrom). */
    public static final int FROM_LOCAL = 1;
    public static final int FROM_SERVER = 2;

    /** Search types (modes) with a meaning of their own; others search users and departments. */
    public static final int TYPE_FORWARD = 102;
    public static final int TYPE_DEPARTMENTS = 112;
    public static final int TYPE_GROUP_CONVERSATIONS = 122;

    /** The answers: resultFrom 1 local, 2 the core; isFinished when nothing more comes from there; checkEmployee 1 for a users' answer. */
    public interface SearchCallback {
        void onDataSearchResult(SearchResult result, int resultFrom, boolean isFinished, int checkEmployee);
    }

    /** Which conversations a search may show. */
    public interface ResultFilter {
        boolean accept(Conversation2 conversation);
    }

    /** The same filter under the name SearchFilter implements. */
    public interface Filter extends ResultFilter {
    }

    public static class SearchResult {
        public List<ContactItem> userList = new ArrayList<>();
        public List<ContactItem> groupList = new ArrayList<>();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchCallback mCallback;
    private ResultFilter mFilter;
    private String mSearchKey = "";
    private int mSearchMode;
    private int mSearchFlags;
    private int mErrorCode;
    private String mErrorMessage = "";
    private boolean mDepartmentSearched;
    private boolean mNeedUpdateChain;
    private final List<ContactItem> mResults = new ArrayList<>();
    private final List<ContactItem> mGroupResults = new ArrayList<>();
    /** Outside contacts kept out of the results (the external search's reserved ids). */
    private final List<ContactItem> mReservedItems = new ArrayList<>();
    /** The customer group searchAGroupContacts searches in, as the core describes it. */
    private byte[] mGroupInfo;

    /** A helper with no searches to answer (refreshFullJobInfo). */
    public DataSearchHelper() {
        this(null);
    }

    public DataSearchHelper(SearchCallback callback) {
        mCallback = callback;
    }

    // ---- searches ----

    public void setFilter(ResultFilter filter) {
        mFilter = filter;
    }

    /**
     * 102: users and the conversations the filter accepts; 112: departments; 122: group
     * conversations; any other type: users and departments.
     */
    public void searchByType(String key, int type) {
        if (!start(key, type)) {
            return;
        }
        if (type == TYPE_FORWARD || type == TYPE_GROUP_CONVERSATIONS) {
            ConversationService.getService().SearchConversationsAndUsers(mSearchKey, null,
                    new LocalConversationSearchCallback(this), null);
        }
        if (type != TYPE_GROUP_CONVERSATIONS) {
            DepartmentService.getDepartmentService().SearchUserAndDepartment(mSearchKey,
                    type == TYPE_DEPARTMENTS ? null : new UserAndDepartmentUserSearchCallback(this),
                    type == TYPE_FORWARD ? null : new UserAndDepartmentDeptSearchCallback(this));
        }
    }

    /** The org's users (and departments with withDepartments); fromServer asks the core at once too. */
    public void searchContacts(String key, int type, boolean fromServer, boolean withDepartments) {
        if (!start(key, type)) {
            return;
        }
        DepartmentService.getDepartmentService().SearchUserAndDepartment(mSearchKey,
                new UserAndDepartmentUserSearchCallback(this),
                withDepartments ? new UserAndDepartmentDeptSearchCallback(this) : null);
        if (fromServer) {
            searchServer(withDepartments);
        }
    }

    /** The rows of the given list (a page's own rows) that hold the key. */
    public void searchInScope(String key, List<ContactItem> scope) {
        if (!start(key, mSearchMode)) {
            return;
        }
        mHandler.post(new SearchFilterTask(this, key, scope == null ? null : new ArrayList<>(scope)));
    }

    /** The users of the ids (a conversation's members) that hold the key. */
    public void search(String key, long[] memberIds, int type) {
        if (!start(key, type)) {
            return;
        }
        final String searchKey = mSearchKey;
        DepartmentService.getDepartmentService().GetUserByIdWithScene(memberIds, type, 0L, 0L, (errorCode, users) -> {
            List<ContactItem> members = new ArrayList<>();
            for (int i = 0; users != null && i < users.length; i++) {
                members.add(new ContactItem(1, users[i], true));
            }
            if (searchKey.equals(mSearchKey)) {
                new SearchFilterTask(this, searchKey, members).run();
            }
        });
    }

    /** The signed-in user's outside contacts that hold the key (ExternalContactsSearchCallback). */
    public void searchExternalContacts(String key) {
        if (!start(key, mSearchMode)) {
            return;
        }
        DepartmentService.getDepartmentService().SearchExternalContacts(mSearchKey, false, new ExternalContactsSearchCallback(this));
    }

    /** The outside contacts of one customer group that hold the key (GroupContactsSearchCallback). */
    public void searchAGroupContacts(String key, long groupId) {
        if (!start(key, mSearchMode)) {
            return;
        }
        mGroupInfo = ContactService.getService().GetExternalGroupInfo(groupId);
        DepartmentService.getDepartmentService().SearchExternalContacts(mSearchKey, false, new GroupContactsSearchCallback(this));
    }

    /** The core's users (and departments) for the current key (ServerSearchHelper). */
    public void searchServer(boolean withDepartments) {
        if (mSearchKey.isEmpty()) {
            return;
        }
        DepartmentService.getDepartmentService().SearchUserAndDepartment(mSearchKey,
                new UserAndDepartmentFlaggedCallback(this), withDepartments ? new DepartmentSearchCallback(this) : null);
    }

    /** A new key clears the results; false for an empty key (nothing to search). */
    private boolean start(String key, int type) {
        mHandler.removeCallbacksAndMessages(null);
        mSearchKey = key == null ? "" : key.trim();
        mSearchMode = type;
        mSearchFlags = 0;
        mErrorCode = 0;
        mErrorMessage = "";
        mDepartmentSearched = false;
        mResults.clear();
        mGroupResults.clear();
        Logger2.d(TAG, "search", mSearchKey, "type", type);
        return !mSearchKey.isEmpty();
    }

    /** Drops the answers still to come. */
    public void cancelSearch() {
        mSearchKey = "";
        mNeedUpdateChain = false;
        mResults.clear();
        mGroupResults.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancelSearch();
        mCallback = null;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public boolean isUserSearchedOnServer() {
        return (mSearchFlags & 16) != 0;
    }

    public boolean isDepartmentSearched() {
        return mDepartmentSearched;
    }

    /** Both lists, each item once, old ones first; null when both are null. */
    public static List<ContactItem> mergeResult(List<ContactItem> old, List<ContactItem> added) {
        if (old == null && added == null) {
            return null;
        }
        LinkedHashSet<ContactItem> merged = new LinkedHashSet<>();
        if (old != null) {
            merged.addAll(old);
        }
        if (added != null) {
            merged.addAll(added);
        }
        return new ArrayList<>(merged);
    }

    /**
     * Sets the user's main-department path ("A/B/C", the corp root left out) from the
     * department's parent chain, then answers cb with 0 on the main looper.
     */
    public static void setMainDeptPath(final Department department, final User user, final ICommonResultCallback cb) {
        DepartmentManager.getInstance().GetParentDepartmentsChain(department, (errorCode, parents) -> {
            StringBuilder path = new StringBuilder();
            for (int i = 1; parents != null && i < parents.length; i++) {
                path.append(parents[i].getInfo().name).append("/");
            }
            path.append(department.getInfo().name);
            user.setMainDeptPath(path.toString());
            new Handler(Looper.getMainLooper()).post(() -> cb.onResult(0));
        });
    }

    /** As setMainDeptPath, but cb hears only a change of the user's main-department path. */
    public static void updateDepartmentPath(final Department department, final User user, final ICommonResultCallback cb) {
        final String old = user.getMainDeptPath();
        setMainDeptPath(department, user, errorCode -> {
            if (!java.util.Objects.equals(old, user.getMainDeptPath())) {
                cb.onResult(errorCode);
            }
        });
    }

    /**
     * Sets the users' full job names (department path and job, User.setFullJobName) and main
     * department paths from the core: all of them with force, else those without a full job name.
     * The callback hears 0 once per user refreshed (once when none needs it), on the main looper;
     * cancelSearch stops the refreshes still under way.
     */
    public void refreshFullJobInfo(List<User> users, boolean force, ICommonResultCallback callback) {
        List<User> stale = new ArrayList<>();
        for (User user : users) {
            if (force || StringUtil.isEmpty(user.getInfo().fullJobName)) {
                stale.add(user);
            }
        }
        mNeedUpdateChain = true;
        if (stale.isEmpty()) {
            mHandler.post(() -> callback.onResult(0));
            return;
        }
        // The core holds every user's departments: the collect step is done at once.
        new DepartmentChainCollectCallback(this, true, stale, DepartmentService.getDepartmentService(), callback).onResult(0);
    }

    /** Whether the list holds no result row (only headers, footers or texts). */
    public static boolean isEmptyResult(List<ContactItem> list) {
        if (list != null) {
            for (ContactItem item : list) {
                if (item != null && item.getViewType() == ContactItem.VIEW_TYPE_ITEM) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNeedUpdateChain(DataSearchHelper helper) {
        return helper.mNeedUpdateChain;
    }

    /** Rebuilds the user's full job name and main department path from the department's parents. */
    public static void updateDepartmentChain(Department department, User user, ICommonResultCallback callback) {
        DepartmentManager.getInstance().GetParentDepartmentsChain(department, new DepartmentChainUpdateCallback(user, department, callback));
    }

    /**
     * The department's parents nearest first (the core gives them root first), the corp root left
     * out; null for a user whose departments are hidden.
     */
    public static Department[] getParentDepartmentsChain(User user, Department[] parents, Department department) {
        if (user.isDeptHiden() || parents == null) {
            return null;
        }
        Department[] chain = new Department[Math.max(0, parents.length - 1)];
        for (int i = 0; i < chain.length; i++) {
            chain[i] = parents[parents.length - 1 - i];
        }
        return chain;
    }

    // ---- the search callbacks' access (unnamed.*SearchCallback, SearchFilterTask) ----

    public static String getSearchKey(DataSearchHelper helper) {
        return helper.mSearchKey;
    }

    public static List<ContactItem> getReservedItems(DataSearchHelper helper) {
        return helper.mReservedItems;
    }

    public static byte[] getGroupInfo(DataSearchHelper helper) {
        return helper.mGroupInfo;
    }

    public static int getSearchMode(DataSearchHelper helper) {
        return helper.mSearchMode;
    }

    public static int getSearchFlags(DataSearchHelper helper) {
        return helper.mSearchFlags;
    }

    public static void setSearchFlags(DataSearchHelper helper, int flags) {
        helper.mSearchFlags = flags;
    }

    public static void setErrorCode(DataSearchHelper helper, int errorCode) {
        helper.mErrorCode = errorCode;
    }

    public static void setErrorMessage(DataSearchHelper helper, String message) {
        helper.mErrorMessage = message;
    }

    public static void setDepartmentSearched(DataSearchHelper helper, boolean searched) {
        helper.mDepartmentSearched = searched;
    }

    /** The key as the matching compares it: trimmed and lower case; "" for null. */
    public static String formatSearchKey(DataSearchHelper helper, String key) {
        return key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
    }

    public static void resetSearchResults(DataSearchHelper helper) {
        helper.mResults.clear();
    }

    public static void addSearchResult(DataSearchHelper helper, ContactItem item) {
        if (!helper.mResults.contains(item)) {
            helper.mResults.add(item);
        }
    }

    /** A local filtering (SearchFilterTask) is done: its rows are all there is. */
    public static void notifySearchResult(DataSearchHelper helper) {
        helper.deliver(FROM_LOCAL, true, 1);
    }

    /** The local users' answer. */
    public static void handleUserResult(DataSearchHelper helper, SearchUserResult result, String key, int mode) {
        helper.addUsers(result, key, FROM_LOCAL);
    }

    /** A users' answer; fromServer when the core gave it (then the search is finished). */
    public static void handleUserResultFlagged(DataSearchHelper helper, SearchUserResult result, String key, int mode, boolean fromServer) {
        helper.addUsers(result, key, fromServer ? FROM_SERVER : FROM_LOCAL);
    }

    /** A departments' answer: the core's after setDepartmentSearched, else the local one. */
    public static void handleDepartmentResult(DataSearchHelper helper, SearchDepartmentResult result, String key, int mode) {
        if (!key.equals(helper.mSearchKey)) {
            return;
        }
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                for (Department department : (Department[]) iterator.nextPage()) {
                    addSearchResult(helper, new ContactItem(2, department, true));
                }
            }
        }
        helper.deliver(helper.mDepartmentSearched ? FROM_SERVER : FROM_LOCAL, helper.mDepartmentSearched, 0);
    }

    /** The conversations' answer: those the filter accepts (groups only for type 122). */
    public static void handleConversationResult(DataSearchHelper helper, SearchConversationResult result, String key, int mode) {
        handleConversationResultFlagged(helper, result, key, mode, false);
    }

    /** A conversations' answer; fromServer when the core gave it (then the search is finished). */
    public static void handleConversationResultFlagged(DataSearchHelper helper, SearchConversationResult result, String key, int mode, boolean fromServer) {
        if (!key.equals(helper.mSearchKey)) {
            return;
        }
        helper.mGroupResults.clear();
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                helper.addConversations((Conversation[]) iterator.nextPage(), mode);
            }
        }
        helper.deliver(fromServer ? FROM_SERVER : FROM_LOCAL, fromServer || mode == TYPE_GROUP_CONVERSATIONS, 0);
    }

    /** A conversation list (ConversationListCallback): added to the conversations found so far. */
    public static void handleConversations(DataSearchHelper helper, Conversation[] conversations, String key, int mode) {
        if (!key.equals(helper.mSearchKey)) {
            return;
        }
        if (conversations != null) {
            helper.addConversations(conversations, mode);
        }
        helper.deliver(FROM_LOCAL, mode == TYPE_GROUP_CONVERSATIONS, 0);
    }

    /** Drops the conversations found so far. */
    public static void clearSearchResults(DataSearchHelper helper) {
        helper.mGroupResults.clear();
    }

    private void addConversations(Conversation[] conversations, int mode) {
        for (Conversation conversation : conversations) {
            Conversation2 conversation2 = new Conversation2(conversation);
            if ((mFilter == null || mFilter.accept(conversation2))
                    && (mode != TYPE_GROUP_CONVERSATIONS || conversation2.isGroup())) {
                mGroupResults.add(new ContactItem(3, conversation2, true));
            }
        }
    }

    private void addUsers(SearchUserResult result, String key, int from) {
        if (!key.equals(mSearchKey)) {
            return;
        }
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                for (SearchedUser searchedUser : (SearchedUser[]) iterator.nextPage()) {
                    ContactItem item = new ContactItem(1, searchedUser.getUser(), true);
                    item.setSearchedUsers(1, new SearchedUser[]{searchedUser});
                    addSearchResult(this, item);
                }
            }
        }
        Logger2.d(TAG, "users", key, "from", from, "error", mErrorCode, mErrorMessage);
        deliver(from, from == FROM_SERVER, 1);
    }

    private void deliver(int from, boolean finished, int checkEmployee) {
        if (mCallback == null) {
            return;
        }
        SearchResult result = new SearchResult();
        result.userList = new ArrayList<>(mResults);
        result.groupList = new ArrayList<>(mGroupResults);
        mCallback.onDataSearchResult(result, from, finished, checkEmployee);
    }
}
