package unnamed;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.model.DataSearchHelper;

/**
 * The second step of a list's search: once the local answer for a key is in, the page asks for
 * the core's (needServerSearch with enabled); the search starts after the delay, if the page still
 * searches that key, and its answer comes through the DataSearchHelper. A new key starts over
 * (reset).
 */
public class ServerSearchHelper {
    private static final String TAG = "ServerSearchHelper";

    private final DataSearchHelper mDataSearchHelper;
    private final SuperListView mListView;
    private final SelectListHelper.CommonSelectProvider mProvider;
    private final boolean mSearchDepartments;
    private boolean mWanted;
    private boolean mUserStarted;
    private boolean mDepartmentStarted;
    private Runnable mPending;

    /** searchDepartments: the core is asked for departments too, not only users. */
    public ServerSearchHelper(DataSearchHelper dataSearchHelper, SuperListView listView,
            SelectListHelper.CommonSelectProvider provider, boolean searchDepartments) {
        mDataSearchHelper = dataSearchHelper;
        mListView = listView;
        mProvider = provider;
        mSearchDepartments = searchDepartments;
    }

    /** Forgets the previous key's server search (a new key). */
    public void reset() {
        if (mPending != null && mListView != null) {
            mListView.removeCallbacks(mPending);
        }
        mPending = null;
        mWanted = false;
        mUserStarted = false;
        mDepartmentStarted = false;
    }

    public boolean canSearchUser() {
        return AccountUtil.isCurrentProfileLogin();
    }

    /** Not for forwarding (102), which lists users and conversations only. */
    public boolean canSearchDepartment() {
        return mSearchDepartments && mProvider.getSelectType() != 102 && AccountUtil.isCurrentProfileLogin();
    }

    /** A server search started for the key has not answered yet. */
    public boolean isSearching() {
        return mUserStarted && !mDataSearchHelper.isUserSearchedOnServer()
                || mDepartmentStarted && !mDataSearchHelper.isDepartmentSearched();
    }

    /**
     * Whether the key still needs the core's search of users ([0]) and departments ([1]): the page
     * asked for it (a call with enabled) and it has not started (force: start again). With enabled
     * the needed searches start after delayMillis.
     */
    public Boolean[] needServerSearch(String tag, long delayMillis, boolean force, boolean enabled) {
        if (enabled) {
            mWanted = true;
        }
        boolean needUser = mWanted && canSearchUser() && (force || !mUserStarted);
        boolean needDepartment = mWanted && canSearchDepartment() && (force || !mDepartmentStarted);
        if (enabled && (needUser || needDepartment) && mProvider.isSearchMode()) {
            Logger2.d(TAG, tag, "needServerSearch", mProvider.getSearchKey(), needUser, needDepartment);
            mUserStarted |= needUser;
            mDepartmentStarted |= needDepartment;
            final String key = mDataSearchHelper.getSearchKey();
            if (mPending != null) {
                mListView.removeCallbacks(mPending);
            }
            mPending = () -> {
                mPending = null;
                if (mProvider.isSearchMode() && key.equals(mDataSearchHelper.getSearchKey())
                        && key.equals(mProvider.getSearchKey() == null ? "" : mProvider.getSearchKey().trim())) {
                    mDataSearchHelper.searchServer(needDepartment);
                    // The page shows its loading state while the core searches.
                    AppContext.getEventCenter().post("topic_refresh_search_result", 0, 0, 0, null);
                }
            };
            mListView.postDelayed(mPending, delayMillis);
        }
        return new Boolean[]{needUser, needDepartment};
    }

    /** No server search is running. */
    public boolean isAllFinished() {
        return !isSearching();
    }

    /** Every server search the page asked for has started and answered. */
    public boolean isAllRealFinished() {
        return !isSearching() && !(mWanted && (canSearchUser() && !mUserStarted
                || canSearchDepartment() && !mDepartmentStarted));
    }
}
