package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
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

import unnamed.AddDepartmentCallback;
import unnamed.ChildDepartmentsCallback2;
import unnamed.ChildDepartmentsResultCallback;
import unnamed.ContactDataAppendCallback;
import unnamed.ContactDataListener;
import unnamed.ContactIndexListener;
import unnamed.ContactListAdapter;
import unnamed.ContactLoader;
import unnamed.ContactNameInputCallback;
import unnamed.ContactServiceObserver;
import unnamed.ContactSorter;
import unnamed.ContactSubDataListener;
import unnamed.DeleteDepartmentCallback;
import unnamed.DeleteDepartmentConfirmListener;
import unnamed.DepartmentContactHelper;
import unnamed.DepartmentManager;
import unnamed.DepartmentSyncObserver;
import unnamed.DialogUtil2;
import unnamed.FavoriteDepartmentManager;
import unnamed.ForceSyncClickListener;
import unnamed.FragmentRefreshTask;
import unnamed.FragmentRefreshTaskV;
import unnamed.FragmentRefreshTaskW;
import unnamed.FragmentRefreshTaskX;
import unnamed.InputFinishListener;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.Logger2;
import unnamed.ModifyDepartmentNameCallback;
import unnamed.RefreshUserTask;
import unnamed.SelectionDialogListener;
import unnamed.SetContactUnStarTask;
import unnamed.ToastUtil;
import unnamed.UnfavoriteTask;
import unnamed.UserStatusHandler;

/**
 * The contacts list. List type 0 (the main screen's contacts tab) walks the org tree: a
 * department's users A-Z (with the index bar) under its sub-departments; a department opens its
 * page, back returns to the parent's, a user opens the card; the top bar forces a sync of the
 * tree, whose progress shows above the list. The first page starts with entry rows (outside
 * contacts, the favourites), an opened department's page with one that adds it to or removes it
 * from the favourite departments; an admin's long press on a department adds a sub-department,
 * renames or deletes it. List type 3 (FavoriteContactListActivity) lists the starred users and
 * the favourite departments; a long press unstars a user or unfavourites a department.
 * <p>
 * The helpers in package unnamed reach the list's state through the static accessors below.
 */
public class ContactListFragment extends SuperFragment {
    private static final String TAG = "ContactListFragment";

    public static final int LIST_TYPE_DEPARTMENT = 0;
    public static final int LIST_TYPE_FAVORITE = 3;

    /** UserStatusHandler: ask the online status of the shown users. */
    public static final int MSG_REQUEST_ONLINE_STATUS = 103;
    /** Entry rows' ids (ItemClickListener): outside contacts, favourites, add/remove a favourite department. */
    private static final int ENTRY_EXTERNAL_CONTACT = 3;
    private static final int ENTRY_FAVORITE = 7;
    private static final int ENTRY_FAVORITE_DEPARTMENT = 8;
    private static final int ENTRY_UNFAVORITE_DEPARTMENT = 9;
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
    private View mSyncLayout;
    private TextView mSyncTextView;
    private View mSyncHintView;

    private final Handler mHandler = new UserStatusHandler(this);
    private final Runnable mIndexRunnable = this::hideIndexTip;
    private boolean mIndexTouching;

    /** The department shown (null: the corp's top level) and the ones opened before it. */
    private Department mCurrentDepartment;
    private final List<Department> mDepartmentStack = new ArrayList<>();
    /** The remote ids of the shown department's users, as the loader gave them. */
    private long[] mSpaceSet;
    /** The department an admin's name input acts on (the parent of a new one, or the renamed one). */
    private Department mEditDepartment;
    /** The org sync's progress shown ("42"), empty when only "syncing" shows. */
    private String mSyncProgress = "";
    /** The last sync states handled on the large-arch path. */
    private SyncDepartmentState mLastSyncState;
    private SyncDepartmentState mCurrentSyncState;
    /** Shown before: a later resume is a return to the list. */
    private boolean mResumed;
    /** The next data shown starts at the top (a page opened or left). */
    private boolean mScrollToTop;

    /** Held here: the loader keeps the root's callback only weakly. */
    private final ContactDataListener mContactCallback = new ContactDataListener(this);
    private final ContactServiceObserver mContactServiceObserver = new ContactServiceObserver(this);
    private final DepartmentObserver mDepartmentObserver = new DepartmentObserver(this);
    private final DepartmentSyncObserver mSyncObserver = new DepartmentSyncObserver(this);
    private final ItemClickListener mEntryClickListener = new ItemClickListener(this);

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
        mSyncLayout = mRootView.findViewById(R.id.contact_list_sync_layout);
        mSyncTextView = mRootView.findViewById(R.id.contact_list_sync_text);
        mSyncHintView = mRootView.findViewById(R.id.contact_list_sync_hint);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mAdapter = new ContactListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        DepartmentService.getDepartmentService().AddObserver(mDepartmentObserver);
        DepartmentService.getDepartmentService().AddObserver(mSyncObserver);
    }

    @Override
    public void initView() {
        mListView.setOnItemClickListener(this::onItemClick);
        mListView.setOnItemLongClickListener(new ItemLongClickListener(this));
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
        DepartmentService.getDepartmentService().RemoveObserver(mSyncObserver);
        super.onDestroyView();
    }

    /** Loads the shown page again (the main screen calls it after an org sync). */
    @Override
    public void refreshView() {
        updateData();
    }

    /**
     * Loads the shown page from the core: the department's members, or the starred users with the
     * favourite departments after them (onContactListAppended).
     */
    @Override
    public void updateData() {
        if (mListType == LIST_TYPE_FAVORITE && mDepartmentStack.isEmpty()) {
            long[] stars = ProfileSettings.getService().getContactStars();
            Logger2.i(TAG, "load favorites, stars: " + stars.length);
            DepartmentService.getDepartmentService().GetUserByIdWithScene(stars, 0, 0L, null,
                    new ContactDataAppendCallback(this, new ArrayList<ContactItem>(), stars));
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
        if (item.mType == ContactItem.TYPE_SPECIAL) {
            mEntryClickListener.onItemClick(parent, view, position, item.getItemId());
        } else if (item.mType == ContactItem.TYPE_DEPARTMENT && item.mDepartment != null) {
            openDepartment(item.mDepartment);
        } else if (item.mType == ContactItem.TYPE_USER && item.mUser != null) {
            ContactDetailActivity.start(getActivity(), item.mUser, 0, 0, false, UserSceneType.sUserSceneType_SameCorp);
        }
    }

    /**
     * The long press's menu (ItemLongClickListener): a starred user's row offers to unstar it; in
     * the favourites a department's row to unfavourite it; in the org an admin may add a
     * sub-department to a department, rename or delete it. Other rows have no menu.
     */
    public void showContactMenu(ContactItem item) {
        ProfileSettings settings = ProfileSettings.getService();
        DialogUtil2.ActionSheetBuilder sheet = new DialogUtil2.ActionSheetBuilder();
        CharSequence title;
        if (item.mUser != null && settings.isContactStar(item.mUser.getRemoteId())) {
            title = item.mUser.getDisplayName();
            sheet.addItem(getString(R.string.contact_unstar), new SetContactUnStarTask(this, settings, item.mUser));
        } else if (item.mDepartment != null && mListType == LIST_TYPE_FAVORITE) {
            title = item.mDepartment.getInfo().name;
            sheet.addItem(getString(R.string.contact_entry_unfavorite_department),
                    new UnfavoriteTask(this, null, settings, item.mDepartment));
        } else if (item.mDepartment != null && DepartmentService.getDepartmentService().IsCorpAdmin()) {
            Department department = item.mDepartment;
            title = department.getInfo().name;
            sheet.addItem(getString(R.string.contact_department_add), () -> showNameInput(department, false));
            sheet.addItem(getString(R.string.contact_department_rename), () -> showNameInput(department, true));
            sheet.addItem(getString(R.string.contact_department_delete), () -> DialogUtil2.showConfirmDialog(getActivity(),
                    null, getString(R.string.contact_department_delete_tips, department.getInfo().name),
                    getString(R.string.common_ok), getString(R.string.common_cancel),
                    new DeleteDepartmentConfirmListener(this, department.getRemoteId())));
        } else {
            return;
        }
        DialogUtil2.showActionSheet(getActivity(), title, sheet.getItems(), new SelectionDialogListener(this, sheet));
    }

    /** After an unstar: as after an unfavourite (handleUnfavorited). */
    public boolean handleContactUnStarred() {
        return handleUnfavorited();
    }

    /**
     * After an unstar or unfavourite: the favourites list drops the users no longer starred and
     * the departments no longer favourite itself (true); other lists leave it to a reload (false).
     */
    public boolean handleUnfavorited() {
        if (mListType != LIST_TYPE_FAVORITE) {
            return false;
        }
        ProfileSettings settings = ProfileSettings.getService();
        List<ContactItem> kept = new ArrayList<>();
        for (ContactItem item : mAdapter.getContactItems()) {
            if (item.mUser != null ? settings.isContactStar(item.mUser.getRemoteId())
                    : item.mDepartment == null || FavoriteDepartmentManager.isFavorite(item.mDepartment)) {
                kept.add(item);
            }
        }
        setContactData(this, null, kept, mSpaceSet);
        return true;
    }

    // ---- an admin's department changes ----

    /** The name input: a new sub-department of the department, or the department's new name. */
    private void showNameInput(Department department, boolean rename) {
        mEditDepartment = department;
        DialogUtil2.showInputDialog(getActivity(),
                getString(rename ? R.string.contact_department_rename : R.string.contact_department_add), null,
                getString(R.string.common_ok), getString(R.string.common_cancel),
                getString(R.string.contact_department_name_hint), rename ? department.getInfo().name : null, 0, 1, 0,
                rename ? new ContactNameInputCallback(this) : new InputFinishListener(this));
    }

    /** A blank name is refused (with a toast when asked), and the input stays open. */
    public static boolean isInputNameInvalid(ContactListFragment fragment, String text, boolean toast) {
        boolean invalid = text == null || text.trim().isEmpty();
        if (invalid && toast) {
            ToastUtil.showToast(R.string.contact_department_name_empty);
        }
        return invalid;
    }

    /** The new sub-department's name is checked as a department's name. */
    public static boolean isInputInvalid(ContactListFragment fragment, String text, boolean toast) {
        return isInputNameInvalid(fragment, text, toast);
    }

    /** InputFinishListener: adds the sub-department under the department the input was opened for. */
    public static void submitInput(ContactListFragment fragment, String text) {
        DepartmentService.getDepartmentService().AddDepartment(fragment.mEditDepartment.getRemoteId(), text.trim(),
                new AddDepartmentCallback(fragment));
    }

    /** ContactNameInputCallback: renames the department the input was opened for. */
    public static void submitInputName(ContactListFragment fragment, String text) {
        DepartmentService.getDepartmentService().ModifyDepartmentName(fragment.mEditDepartment.getRemoteId(), text.trim(),
                new ModifyDepartmentNameCallback(fragment));
    }

    /** DeleteDepartmentConfirmListener: the deletion confirmed. */
    public static void onDeleteConfirmed(ContactListFragment fragment, long departmentId) {
        DepartmentService.getDepartmentService().DeleteDepartment(departmentId, new DeleteDepartmentCallback(fragment));
    }

    /** DeleteDepartmentCallback: the deleted department's row leaves the shown page. */
    public static void onDepartmentDeleted(ContactListFragment fragment) {
        reloadData(fragment, false, false);
    }

    // ---- the entry rows (ItemClickListener) ----

    /** The first page's entries above the org, or an opened department's favourite entry. */
    private List<ContactItem> entryItems() {
        List<ContactItem> entries = new ArrayList<>();
        if (mListType != LIST_TYPE_DEPARTMENT) {
            return entries;
        }
        if (mDepartmentStack.isEmpty()) {
            entries.add(new ContactItem(ENTRY_EXTERNAL_CONTACT, ContactItem.VIEW_TYPE_ITEM, getString(R.string.contact_entry_external)));
            entries.add(new ContactItem(ENTRY_FAVORITE, ContactItem.VIEW_TYPE_ITEM, getString(R.string.contact_favorite_title)));
        } else if (mCurrentDepartment != null) {
            boolean favorite = FavoriteDepartmentManager.isFavorite(mCurrentDepartment);
            entries.add(new ContactItem(favorite ? ENTRY_UNFAVORITE_DEPARTMENT : ENTRY_FAVORITE_DEPARTMENT, ContactItem.VIEW_TYPE_ITEM,
                    getString(favorite ? R.string.contact_entry_unfavorite_department : R.string.contact_entry_favorite_department)));
        }
        return entries;
    }

    /** After the SaaS login (SaasLoginRefreshCallback2): the shown page loads again. */
    public static void onSaasLoginRefresh(ContactListFragment fragment) {
        fragment.updateData();
    }

    /** The corp groups' root list changed (GroupCorpServiceObserver): the shown page loads again. */
    public static void onCorpGroupRootListChanged(ContactListFragment fragment) {
        fragment.updateData();
    }

    /** No friend-request list in this build: the row is not offered (entryItems). */
    public static void navApplyList(ContactListFragment fragment) {
        Logger2.w(TAG, "navApplyList: no apply list screen");
    }

    /** No group-chat list screen in this build: the row is not offered (entryItems). */
    public static void navGroupList(ContactListFragment fragment) {
        Logger2.w(TAG, "navGroupList: no group list screen");
    }

    /** The org: the tab's first page lists it (the row is not offered there); from a department, back to it. */
    public static void navDepartmentList(ContactListFragment fragment) {
        if (fragment.mDepartmentStack.isEmpty()) {
            return;
        }
        Department top = fragment.mDepartmentStack.get(0);
        fragment.mDepartmentStack.clear();
        fragment.mScrollToTop = true;
        fragment.setCurrentDepartment(top);
        fragment.updateData();
    }

    /** The corp's contacts: the org (navDepartmentList). */
    public static void navCorpContact(ContactListFragment fragment, boolean showTop) {
        navDepartmentList(fragment);
    }

    /** Outside contacts: their search. */
    public static void navExternalContact(ContactListFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), ExternalContactSearchActivity.class));
    }

    public static void navFavoriteList(ContactListFragment fragment) {
        fragment.startActivity(FavoriteContactListActivity.createIntent(fragment.getActivity()));
    }

    /** The department whose page is shown (the favourite entry's). */
    public static Department getDepartment(ContactListFragment fragment) {
        return fragment.mCurrentDepartment;
    }

    /** The rows shown again with the entries as the favourite state now says. */
    public static void refreshFavoriteState(ContactListFragment fragment) {
        if (fragment.mRootView == null) {
            return;
        }
        List<ContactItem> rows = new ArrayList<>();
        for (ContactItem item : fragment.mAdapter.getContactItems()) {
            if (item.mType != ContactItem.TYPE_SPECIAL) {
                rows.add(item);
            }
        }
        setContactData(fragment, fragment.mCurrentDepartment, rows, fragment.mSpaceSet);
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

    /**
     * Shows the rows after the entry rows; the index bar and the users' online status follow once
     * the list is laid out.
     */
    public static void setContactData(ContactListFragment fragment, Department department, List<ContactItem> list,
            long[] spaceSet) {
        if (fragment.mRootView == null) {
            return;
        }
        List<ContactItem> rows = fragment.entryItems();
        rows.addAll(list);
        fragment.mSpaceSet = spaceSet;
        fragment.mAdapter.setDepartment(department);
        fragment.mAdapter.setDataList(rows, true);
        fragment.mEmptyView.setVisibility(fragment.mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        if (fragment.mScrollToTop) {
            fragment.mScrollToTop = false;
            fragment.mListView.setSelection(0);
        }
        fragment.mHandler.post(new FragmentRefreshTaskW(fragment));
        fragment.mHandler.post(new FragmentRefreshTaskX(fragment));
        Logger2.i(TAG, "shown rows: " + fragment.mAdapter.getCount());
    }

    /**
     * ContactDataAppendCallback: the starred users are in; the favourite departments follow them
     * (ContactSubDataListener shows the list).
     */
    public static void onContactListAppended(ContactListFragment fragment, List<ContactItem> list, long[] spaceSet) {
        long[] departments = ProfileSettings.getService().getFavoriteDepartments();
        DepartmentManager.getInstance().getPartyStByIds(list, spaceSet, departments,
                new ContactSubDataListener(fragment, spaceSet));
    }

    public static ContactListAdapter getAdapter(ContactListFragment fragment) {
        return fragment.mAdapter;
    }

    public static ListView getListView(ContactListFragment fragment) {
        return fragment.mListView;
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

    // ---- the org sync's progress (DepartmentSyncObserver) ----

    /** The page is gone or lists no org: the sync's states pass it by. */
    public static boolean shouldSkipSyncUpdate(ContactListFragment fragment) {
        return fragment.mRootView == null || fragment.mListType != LIST_TYPE_DEPARTMENT;
    }

    /** The department the shown page lists (null: the top). */
    public static Department getSyncTarget(ContactListFragment fragment) {
        return fragment.mCurrentDepartment;
    }

    /** The progress shows on the org's top and first page, and on a department page with no rows yet. */
    public static boolean shouldShowSyncProgress(ContactListFragment fragment, Department target) {
        return !shouldSkipSyncUpdate(fragment) && (target == null || isRootLevel(fragment)
                || fragment.mAdapter.getCount() == 0);
    }

    public static View getLoadingLayout(ContactListFragment fragment) {
        return fragment.mSyncLayout;
    }

    public static TextView getLoadingTextView(ContactListFragment fragment) {
        return fragment.mSyncTextView;
    }

    /** The line under the progress; the progress hides it. */
    public static View getLoadingHintView(ContactListFragment fragment) {
        return fragment.mSyncHintView;
    }

    public static View getLoadingTipView(ContactListFragment fragment) {
        return fragment.mSyncHintView;
    }

    public static void setLoadingProgress(ContactListFragment fragment, String progress) {
        fragment.mSyncProgress = progress;
    }

    public static String getLoadingProgress(ContactListFragment fragment) {
        return fragment.mSyncProgress;
    }

    /** The first page (no department opened from it). */
    public static boolean isRootLevel(ContactListFragment fragment) {
        return fragment.mDepartmentStack.isEmpty();
    }

    public static Department getCurrentDepartment(ContactListFragment fragment) {
        return fragment.mCurrentDepartment;
    }

    public static void setLastSyncState(ContactListFragment fragment, SyncDepartmentState state) {
        fragment.mLastSyncState = state;
    }

    public static void setCurrentSyncState(ContactListFragment fragment, SyncDepartmentState state) {
        fragment.mCurrentSyncState = state;
    }

    /** The sync is done: its progress hides. */
    private static void hideSyncProgress(ContactListFragment fragment) {
        if (fragment.mSyncLayout != null) {
            fragment.mSyncLayout.setVisibility(View.GONE);
        }
    }

    /** The sync done on the first page (large-arch path): the progress hides and the page loads again. */
    public static void onRootSyncFinished(ContactListFragment fragment) {
        Logger2.i(TAG, "root sync finished", fragment.mLastSyncState == null ? -1 : fragment.mLastSyncState.state,
                fragment.mCurrentSyncState == null ? -1 : fragment.mCurrentSyncState.state);
        hideSyncProgress(fragment);
        reloadData(fragment, true, false);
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
                hideSyncProgress(fragment);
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
