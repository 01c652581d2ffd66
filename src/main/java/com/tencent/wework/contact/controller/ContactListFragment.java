package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChildDepartmentsCallback2;
import unnamed.ChildDepartmentsResultCallback;
import unnamed.ContactDataListener;
import unnamed.ContactIndexListener;
import unnamed.ContactListAdapter;
import unnamed.ContactLoader;
import unnamed.ContactServiceObserver;
import unnamed.ContactSorter;
import unnamed.DepartmentContactHelper;
import unnamed.DialogUtil2;
import unnamed.ForceSyncClickListener;
import unnamed.FragmentRefreshTask;
import unnamed.FragmentRefreshTaskV;
import unnamed.FragmentRefreshTaskW;
import unnamed.FragmentRefreshTaskX;
import unnamed.ImportantContactCallback;
import unnamed.Logger2;
import unnamed.RefreshUserTask;
import unnamed.SelectionDialogListener;
import unnamed.SetContactUnStarTask;
import unnamed.UserStatusHandler;

/**
 * The contacts list. List type 0 (the main screen's contacts tab) walks the org tree: a
 * department's users A-Z (with the index bar) under its sub-departments; a department opens its
 * page, back returns to the parent's, a user opens the card; the top bar forces a sync of the
 * tree. List type 3 (FavoriteContactListActivity) lists the starred users; a long press unstars one.
 * <p>
 * The helpers in package unnamed reach the list's state through the static accessors below.
 */
public class ContactListFragment extends SuperFragment {
    private static final String TAG = "ContactListFragment";

    public static final int LIST_TYPE_DEPARTMENT = 0;
    public static final int LIST_TYPE_FAVORITE = 3;

    /** UserStatusHandler: ask the online status of the shown users. */
    public static final int MSG_REQUEST_ONLINE_STATUS = 103;
    /** The index title that scrolls to the top. */
    private static final String INDEX_TOP = "%";
    /** How long the touched index title stays shown after the finger leaves, in ms. */
    private static final long INDEX_TIP_DELAY = 200L;

    private int mListType = LIST_TYPE_DEPARTMENT;

    private TopBarView mTopBar;
    private ListView mListView;
    private TextView mEmptyView;
    private ContactIndexTitleView mIndexView;
    private TextView mIndexTipView;
    private ContactListAdapter mAdapter;

    private final Handler mHandler = new UserStatusHandler(this);
    private final Runnable mIndexRunnable = this::hideIndexTip;
    private boolean mIndexTouching;

    /** The department shown (null: the corp's top level) and the ones opened before it. */
    private Department mCurrentDepartment;
    private final List<Department> mDepartmentStack = new ArrayList<>();
    /** The remote ids of the shown department's users, as the loader gave them. */
    private long[] mSpaceSet;
    /** Shown before: a later resume is a return to the list. */
    private boolean mResumed;
    /** The next data shown starts at the top (a page opened or left). */
    private boolean mScrollToTop;

    /** Held here: the loader keeps the root's callback only weakly. */
    private final ContactDataListener mContactCallback = new ContactDataListener(this);
    private final ContactServiceObserver mContactServiceObserver = new ContactServiceObserver(this);
    private final DepartmentObserver mDepartmentObserver = new DepartmentObserver(this);

    /** LIST_TYPE_*; set before the fragment is shown. */
    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_contact_list, null);
    }

    @Override
    public void bindView() {
        mTopBar = mRootView.findViewById(R.id.contact_list_top_bar);
        mListView = mRootView.findViewById(R.id.contact_list);
        mEmptyView = mRootView.findViewById(R.id.contact_list_empty);
        mIndexView = mRootView.findViewById(R.id.contact_list_index);
        mIndexTipView = mRootView.findViewById(R.id.contact_list_index_tip);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mAdapter = new ContactListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        DepartmentService.getDepartmentService().AddObserver(mDepartmentObserver);
    }

    @Override
    public void initView() {
        mListView.setOnItemClickListener(this::onItemClick);
        mListView.setOnItemLongClickListener(this::onItemLongClick);
        mIndexView.setOnIndexTouchLisener(new ContactIndexListener(this));
        mEmptyView.setText(mListType == LIST_TYPE_FAVORITE ? R.string.contact_favorite_empty : R.string.contact_department_empty);
        if (mListType == LIST_TYPE_DEPARTMENT) {
            mTopBar.setButton(TopBarView.BUTTON_RIGHT, 0, getString(R.string.contact_force_sync));
        }
        ForceSyncClickListener forceSyncListener = new ForceSyncClickListener(this);
        mTopBar.setOnButtonClickedListener((view, index) -> {
            if (index == TopBarView.BUTTON_LEFT) {
                onBackClicked();
            } else if (index == TopBarView.BUTTON_RIGHT) {
                forceSyncListener.onTopBarViewButtonClicked(view, index);
            }
        });
        updateTopBar();
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a card opened here: it may have changed a name or a star.
        if (mAdapter != null && mResumed) {
            mHandler.post(mListType == LIST_TYPE_FAVORITE ? new FragmentRefreshTask(this) : new FragmentRefreshTaskV(this));
        }
        mResumed = true;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
        DepartmentService.getDepartmentService().RemoveObserver(mDepartmentObserver);
        super.onDestroyView();
    }

    /** Loads the shown page again (the main screen calls it after an org sync). */
    @Override
    public void refreshView() {
        updateData();
    }

    /** Loads the shown page from the core: the department's members, or the starred users. */
    @Override
    public void updateData() {
        if (mListType == LIST_TYPE_FAVORITE) {
            long[] stars = ProfileSettings.getService().getContactStars();
            Logger2.i(TAG, "load favorites, stars: " + stars.length);
            DepartmentService.getDepartmentService().GetUserByIdWithScene(stars, 0, 0L, null,
                    new ImportantContactCallback(this, new ArrayList<ContactItem>(), null));
            return;
        }
        DepartmentContactHelper.loadContactDepartments(mCurrentDepartment, mContactCallback, true);
    }

    public void setCurrentDepartment(Department department) {
        mCurrentDepartment = department;
        updateTopBar();
    }

    /** Reads the shown department again from the core (its name or count may have changed), then its page. */
    public void updateCurrentDepartment() {
        if (mCurrentDepartment == null) {
            updateData();
            return;
        }
        DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{mCurrentDepartment.getRemoteId()},
                new ChildDepartmentsCallback2(this));
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem item = (ContactItem) mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.mType == ContactItem.TYPE_DEPARTMENT && item.mDepartment != null) {
            openDepartment(item.mDepartment);
        } else if (item.mType == ContactItem.TYPE_USER && item.mUser != null) {
            ContactDetailActivity.start(getActivity(), item.mUser, 0, 0, false, UserSceneType.sUserSceneType_SameCorp);
        }
    }

    /** A starred user's row offers to unstar it. */
    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem item = (ContactItem) mAdapter.getItem(position);
        ProfileSettings settings = ProfileSettings.getService();
        if (item == null || item.mUser == null || !settings.isContactStar(item.mUser.getRemoteId())) {
            return false;
        }
        DialogUtil2.ActionSheetBuilder sheet = new DialogUtil2.ActionSheetBuilder()
                .addItem(getString(R.string.contact_unstar), new SetContactUnStarTask(this, settings, item.mUser));
        DialogUtil2.showActionSheet(getActivity(), item.mUser.getDisplayName(), sheet.getItems(),
                new SelectionDialogListener(this, sheet));
        return true;
    }

    /**
     * After an unstar: the favourites list drops the users no longer starred itself (true); other
     * lists leave it to a reload (false).
     */
    public boolean handleContactUnStarred() {
        if (mListType != LIST_TYPE_FAVORITE) {
            return false;
        }
        ProfileSettings settings = ProfileSettings.getService();
        List<ContactItem> kept = new ArrayList<>();
        for (ContactItem item : mAdapter.getContactItems()) {
            if (item.mUser == null || settings.isContactStar(item.mUser.getRemoteId())) {
                kept.add(item);
            }
        }
        setContactData(this, null, ContactSorter.sortByAZComparator(kept), mSpaceSet);
        return true;
    }

    private void openDepartment(Department department) {
        Logger2.i(TAG, "open department " + department.getRemoteId());
        mDepartmentStack.add(mCurrentDepartment);
        mScrollToTop = true;
        setCurrentDepartment(department);
        updateData();
    }

    /** Back to the parent's page; false at the first page. */
    private boolean backToParent() {
        if (mDepartmentStack.isEmpty()) {
            return false;
        }
        Department parent = mDepartmentStack.remove(mDepartmentStack.size() - 1);
        mScrollToTop = true;
        setCurrentDepartment(parent);
        updateData();
        return true;
    }

    private void onBackClicked() {
        if (!backToParent() && mListType == LIST_TYPE_FAVORITE) {
            finish();
        }
    }

    @Override
    public boolean handleBackKeyClicked() {
        return backToParent() || super.handleBackKeyClicked();
    }

    private void updateTopBar() {
        if (mTopBar == null) {
            return;
        }
        String title;
        if (mListType == LIST_TYPE_FAVORITE) {
            title = getString(R.string.contact_favorite_title);
        } else if (mCurrentDepartment != null) {
            title = mCurrentDepartment.getInfo().name;
        } else {
            title = getString(R.string.main_tab_contact);
        }
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, title);
        boolean back = !mDepartmentStack.isEmpty() || mListType == LIST_TYPE_FAVORITE;
        mTopBar.setButton(TopBarView.BUTTON_LEFT, back ? R.drawable.top_bar_back_black : 0, (String) null);
    }

    // ---- the loaded data ----

    /**
     * The loader's answer for a department: an answer for another page than the shown one is
     * dropped; a top level of one department opens it at once as the first page.
     */
    public static void onContactAndDepartmentsLoaded(ContactListFragment fragment, Department department,
            List<ContactItem> list, long[] spaceSet) {
        if (fragment.mRootView == null || !isSameDepartment(department, fragment.mCurrentDepartment)) {
            return;
        }
        if (list == null) {
            Logger2.w(TAG, "no data for department " + (department == null ? "root" : department.getRemoteId()));
            list = new ArrayList<>();
        }
        if (department == null && list.size() == 1 && list.get(0).mDepartment != null) {
            fragment.setCurrentDepartment(list.get(0).mDepartment);
            fragment.updateData();
            return;
        }
        setContactData(fragment, department, ContactSorter.sortByAZComparator(list), spaceSet);
    }

    private static boolean isSameDepartment(Department a, Department b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getRemoteId() == b.getRemoteId();
    }

    /** Shows the rows; the index bar and the users' online status follow once the list is laid out. */
    public static void setContactData(ContactListFragment fragment, Department department, List<ContactItem> list,
            long[] spaceSet) {
        if (fragment.mRootView == null) {
            return;
        }
        fragment.mSpaceSet = spaceSet;
        fragment.mAdapter.setDepartment(department);
        fragment.mAdapter.setDataList(list, true);
        fragment.mEmptyView.setVisibility(fragment.mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        if (fragment.mScrollToTop) {
            fragment.mScrollToTop = false;
            fragment.mListView.setSelection(0);
        }
        fragment.mHandler.post(new FragmentRefreshTaskW(fragment));
        fragment.mHandler.post(new FragmentRefreshTaskX(fragment));
        Logger2.i(TAG, "shown rows: " + fragment.mAdapter.getCount());
    }

    public static ContactListAdapter getAdapter(ContactListFragment fragment) {
        return fragment.mAdapter;
    }

    /** Loads the page again, now or (post) after the current work; scrollToTop starts it at the top. */
    public static void reloadData(ContactListFragment fragment, boolean post, boolean scrollToTop) {
        fragment.mScrollToTop |= scrollToTop;
        if (post) {
            fragment.mHandler.post(new FragmentRefreshTask(fragment));
        } else {
            doRefresh(fragment);
        }
    }

    /** FragmentRefreshTask: the page loaded again. */
    public static void doRefresh(ContactListFragment fragment) {
        if (fragment.mRootView != null) {
            fragment.updateData();
        }
    }

    /** FragmentRefreshTaskV: the rows drawn again. */
    public static void doRefreshV(ContactListFragment fragment) {
        if (fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

    /** FragmentRefreshTaskW: the index bar built from the rows' sections ("%" first: the top). */
    public static void doRefreshW(ContactListFragment fragment) {
        if (fragment.mRootView == null) {
            return;
        }
        List<String> titles = ContactLoader.buildIndexTitles(fragment.mAdapter.getContactItems());
        if (!titles.isEmpty()) {
            titles.add(0, INDEX_TOP);
        }
        String[] array = titles.toArray(new String[0]);
        fragment.mAdapter.setIndexTitles(array);
        fragment.mIndexView.setIndexTitles(array);
        fragment.mIndexView.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** FragmentRefreshTaskX: the shown users' online status asked for (UserStatusHandler). */
    public static void doRefreshX(ContactListFragment fragment) {
        if (fragment.mRootView != null && fragment.mAdapter.getCount() > 0) {
            fragment.mHandler.sendEmptyMessage(MSG_REQUEST_ONLINE_STATUS);
        }
    }

    /** RefreshUserTask: the rows of the user show its new data. */
    public static void refreshUser(ContactListFragment fragment, User user) {
        if (fragment.mAdapter == null || user == null) {
            return;
        }
        boolean changed = false;
        for (ContactItem item : fragment.mAdapter.getContactItems()) {
            if (item.mUser != null && item.mUser.getRemoteId() == user.getRemoteId()) {
                item.setUser(user);
                changed = true;
            }
        }
        if (changed) {
            doRefreshV(fragment);
        }
    }

    /** The shown department's sub-departments after a sync: its record and page read again. */
    public static void onChildDepartmentsLoaded(ContactListFragment fragment, Department[] departments) {
        Logger2.i(TAG, "child departments after sync: " + (departments == null ? 0 : departments.length));
        if (fragment.mRootView != null) {
            fragment.updateCurrentDepartment();
        }
    }

    // ---- the index bar ----

    /** Scrolls to the first row of the section; "%" to the top. */
    public void scrollToSection(String title) {
        if (INDEX_TOP.equals(title)) {
            mListView.setSelection(0);
            return;
        }
        mIndexTipView.setText(title);
        mIndexTipView.setVisibility(View.VISIBLE);
        mListView.setSelection(mAdapter.findPositionBySectionIndex(title));
    }

    /** Stops a running fling, so the jump to a section stays. */
    public void resetScrollState() {
        mListView.smoothScrollBy(0, 0);
    }

    public static void setIndexTouching(ContactListFragment fragment, boolean touching) {
        fragment.mIndexTouching = touching;
    }

    public static Handler getHandler(ContactListFragment fragment) {
        return fragment.mHandler;
    }

    public static Runnable getIndexRunnable(ContactListFragment fragment) {
        return fragment.mIndexRunnable;
    }

    private void hideIndexTip() {
        if (!mIndexTouching && mIndexTipView != null) {
            mIndexTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Hears the org sync and user changes of the department service: a finished sync reads the
     * shown department's sub-departments again, a changed user is fetched and its rows redrawn.
     */
    public static class DepartmentObserver implements IDepartmentServiceObserver {
        public final ContactListFragment fragment;

        DepartmentObserver(ContactListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
            if (newState.state == 3 && fragment.mListType == LIST_TYPE_DEPARTMENT) {
                DepartmentContactHelper.getChildDepartments(fragment.mCurrentDepartment, new ChildDepartmentsResultCallback(this));
            }
        }

        @Override
        public void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        }

        @Override
        public void OnUserPropertyChanged(long vid) {
            DepartmentService.getDepartmentService().GetUserByIdWithScene(new long[]{vid}, 0, 0L, null, (errorCode, users) -> {
                if (errorCode == 0 && users != null && users.length > 0) {
                    fragment.mHandler.post(new RefreshUserTask(fragment, users[0]));
                }
            });
        }
    }
}
