/*
 * Shows one level of a contact picker as a list of users, departments, conversations and folder
 * entries, and opens new instances of itself on the fragment back stack to drill into departments
 * and folders. The rows come from a fixed source list, a paged department load, or a loader chosen
 * by outFriendType and selectParams; they are filtered, optionally sorted A to Z with an index
 * bar, and handed to the adapter. initData builds and configures the adapter and loads data;
 * bindView finds the views, and initView wires the list, subscribes to event topics and renders
 * through refreshView. Row and checkbox clicks pass a chain of guards (interrupt listener,
 * selection limits, permission dialogs) before the adapter's check state flips and
 * itemSelectListener is told. Search mode swaps the rows for searchResultList, rebuilt from
 * DataSearchHelper callbacks, and the static access* methods let separate listener and callback
 * classes reach private state.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.luggage.util.CollectionsUtil;
import com.tencent.pb.collectionfile.view.CollectionFileListLoadMoreView;
import com.tencent.qmui.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonListLoadingView;
import com.tencent.wework.common.views.CommonSelectListHeaderView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.wework.contact.model.UserDataHelper;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.CorpGroupService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.tencent.weworklocal.msg.api.IConversation;
import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.AppUtil;
import unnamed.ArrayUtils;
import unnamed.AsyncFlow;
import unnamed.CallbackWrapper;
import unnamed.CheckPartyInUnitCallback;
import unnamed.ClickUtil;
import unnamed.CollectionUtil;
import unnamed.CommonResultRefreshCallback;
import unnamed.ConfigChangeDispatcher;
import unnamed.ConfigFactory;
import unnamed.ConfirmSelectDialogListener;
import unnamed.ContactCache;
import unnamed.ContactInfoFetcher;
import unnamed.ContactListHandler;
import unnamed.ContactLoadListener;
import unnamed.ContactLoader;
import unnamed.ContactPickerResult;
import unnamed.ContactSelectAdapter;
import unnamed.ContactSorter;
import unnamed.ContactSyncFinishObserver;
import unnamed.ContactVidLoadCallback;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.ConversationSort;
import unnamed.CorpAccountHelper;
import unnamed.CustomSelectAdapter;
import unnamed.DepartmentContactHelper;
import unnamed.DepartmentContactsCallback;
import unnamed.DepartmentManager;
import unnamed.DepartmentUsersCallback;
import unnamed.DeptSyncStateObserver;
import unnamed.DialogUtil2;
import unnamed.EmptyStrings;
import unnamed.ExternalFolderSelectCallback;
import unnamed.FavoriteDepartmentManager;
import unnamed.FavoriteDepartmentsCallback;
import unnamed.FeatureFlags;
import unnamed.FlowEmitter;
import unnamed.GetUsersCallback;
import unnamed.GroupConversationListCallback;
import unnamed.HeaderViewRemover;
import unnamed.HideKeyboardOnTouchListener;
import unnamed.IndexTitleListener;
import unnamed.LargeArchDepartmentManager;
import unnamed.ListStateHelper;
import unnamed.ListUtil;
import unnamed.Logger2;
import unnamed.LoginCallbacks;
import unnamed.MatchedContactListCallback;
import unnamed.MemberSelectAdapter;
import unnamed.MessageManager;
import unnamed.NoOpDialogClickListener;
import unnamed.OverScrollListener;
import unnamed.PartyAllVidCallback;
import unnamed.PartyPathCheckCallback;
import unnamed.PendingMethodCallback;
import unnamed.PhoneBindChecker;
import unnamed.PhoneNumberValidator;
import unnamed.SaasLoginDeptCallback;
import unnamed.SaasLoginRefreshCallback;
import unnamed.SearchClickListener;
import unnamed.SearchFilter;
import unnamed.SearchResultSorter;
import unnamed.SearchTextWatcher;
import unnamed.SelectAfterLoginIntCallback;
import unnamed.SelectAfterLoginWithIndexCallback;
import unnamed.SelectInterruptListener;
import unnamed.SelectNullDepartmentCallback;
import unnamed.SelectableCollectionChecker;
import unnamed.SelectionStateProvider;
import unnamed.ServerSearchHelper;
import unnamed.SessionListRefreshCallback;
import unnamed.SessionListReloadCallback;
import unnamed.SortTaskHelper;
import unnamed.SpecialItemClickHandler;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UpdateTopBarCallback;
import unnamed.UserFetchCallback;
import unnamed.ViewUtil;
import unnamed.VoipCallParamUtil;
import unnamed.WaterMarkHelper;

/**
 * One picker page that also acts as its own click, top-bar, search-result and selection-change
 * listener, and as its own interrupt listener: when no external interrupt listener is set, it
 * passes itself to the pages it opens.
 */
@SuppressLint("ValidFragment")
public class CommonSelectFragment extends SuperFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        TopBarView.OnButtonClickedListener,
        TopBarView.OnDoubleClickedListener,
        DataSearchHelper.SearchCallback, ConfigChangeDispatcher.Listener,
        ContactSelectAdapter.SelectionChangeListener, SelectInterruptListener {

    /**
     * Static, so every instance shares the current search text; onSearchKeyChanged compares it
     * ignoring case, and onDataSearchResult compares it exactly with the helper's key to drop
     * results for an older key.
     */
    public static String mSearchKey;
    /**
     * Shown after the group name as a count subtitle in refreshTopBar when the scene is 9999 and
     * outFriendType is -3; 0 shows an empty subtitle.
     */
    private int memberCount;
    /**
     * Sees item and top-bar clicks before this fragment; returning true stops the default
     * handling. Child pages receive it, or this fragment when it is null.
     */
    private SelectInterruptListener interruptListener;
    /**
     * Set to the first row of a root load in unit-group mode, in the same step that moves the rest
     * of the rows into extraHeaderItems.
     */
    private ContactItem primaryItem;
    /**
     * Created on the first paged load and reused by later first-page loads, so the lambda keeps
     * the start time captured by the call that created it.
     */
    private DepartmentContactHelper.ContactCallback contactCallback;
    /**
     * Created lazily and reused for every getContactDepartments request on this page.
     */
    private DepartmentContactHelper.ContactCallback departmentCallback;
    /**
     * Names of the ancestor departments, given by the parent page; navigateDepartment copies it
     * and appends this page's department name for the child.
     */
    private ArrayList<String> departmentPath;
    /**
     * Title used by refreshTopBar for the group-member page opened from a conversation row.
     */
    private String mGroupName;
    /** The contact sync the matched-contacts pages (4, 7) wait for; 0 is the core's own sync. */
    public int syncContactId = 0;
    /**
     * Cleared by resetLoadMore and written through accessSetNeedRefresh by the callback classes.
     */
    private boolean needRefresh = false;
    public SuperListView listView = null;
    protected ContactIndexTitleView indexView = null;
    public ContactSelectAdapter adapter = null;
    /**
     * Department whose contents this page lists; null means the top level. Change it only through
     * setDepartment so isRootDepartment and the adapter stay in step.
     */
    public Department currentDepartment = null;
    /**
     * True when there is no department or its parent remote id is 0; drives title, select-all and
     * right-button choices in refreshTopBar.
     */
    protected boolean isRootDepartment = false;
    public TopBarView mTopBarView = null;
    protected String mTitle = null;
    /**
     * Container id into which doOpenDepartment and navigateDepartment add child pages; every child
     * inherits the same id.
     */
    protected int mFragmentContainerId = 0;
    public ItemSelectListener itemSelectListener = null;
    public SelectParams selectParams = null;
    public ViewOptions departmentParams = null;
    /**
     * Bit set tied to mSearchKey; setSearchFlag and clearSearchFlag change bits only for the
     * current key, and in scene 104 a search counts as complete only once all bits are clear.
     */
    private int searchFlags = 0;
    /**
     * Set when the search key changes; refreshAfterDataLoad scrolls to the top once and clears it,
     * so results for a new key start at the first row.
     */
    private boolean pendingScrollReset = false;
    /**
     * Rows supplied by the host; when non-empty, loadDefaultData shows them instead of loading
     * anything. setSourceList never leaves it null.
     */
    protected List<ContactItem> sourceList = null;
    /**
     * Rows shown in search mode; onDataSearchResult clears and rebuilds it on every result, and
     * updateSearchData hands it to the adapter.
     */
    protected List<ContactItem> searchResultList = new ArrayList<>(10);
    public boolean isSearchMode = false;
    public DataSearchHelper dataSearchHelper = null;
    public ServerSearchHelper serverSearchHelper = null;
    public UserDataHelper userDataHelper = null;
    public EmptyView emptyView = null;
    /**
     * Pre-selected rows, their ids and the ids that cannot be unselected; bindAdapter passes all
     * three to the adapter, and every child page receives the same arrays.
     */
    protected List<ContactItem> initialItems = null;
    protected long[] initialIds = null;
    protected long[] fixedIds = null;
    private String[] emailAddresses = null;
    /**
     * Topics subscribed in initView and unsubscribed in onDestroy; onTPFEvent handles each of the
     * three by name.
     */
    private String[] TOPICS = {"event_topic_department_updata", "event_topic_conversation_list_updata",
            "topic_refresh_search_result"};
    protected TextView indexDialogView = null;
    private boolean isListScrolled = false;
    /**
     * Set to 200 by every constructor.
     */
    private final int maxItemCount;
    /**
     * Letters for the side index; written by updateSortAndIndex and accessSortContactItems and
     * shown by updateIndexView only outside search mode.
     */
    protected String[] indexTitles;
    private TextView footerText;
    private CommonSelectListHeaderView headerView;
    private CollectionFileListLoadMoreView loadMoreView;
    private LinearLayout loadingLayout;
    private TextView retryTips;
    protected SuperActivity activity;
    /**
     * True when the last page returned a full 1000 rows; hasMoreItems also requires at most 5000
     * loaded rows.
     */
    private boolean mHasMoreData;
    /**
     * True while a paged department load is in flight; cleared by the page callbacks and written
     * through accessSetDataLoading.
     */
    private boolean isDataLoading;
    public int outFriendType;
    /**
     * Id of the entry row that opened this page. updateEmptyView compares it with folder ids, and
     * the group-member page uses it as the conversation id.
     */
    private long parentId;
    /**
     * True from a first-page request until its callback arrives with a code other than 10009;
     * drives the loading view and the empty-view choices.
     */
    private boolean mIsLoading;
    private ImageView loadingIcon;
    /**
     * In unit-group mode, every row after the first from a root load; filterAndUpdateAdapter
     * appends them to each later list so they stay under the chosen department.
     */
    private List<ContactItem> extraHeaderItems;
    private SortTaskHelper sortHelper;
    /**
     * Set once in initData from a feature switch and the scene; enables auto-expansion of unit
     * groups and grouping of search results by unit.
     */
    private boolean unitGroupMode;
    private SelectStateListener selectStateListener;
    /**
     * When true, guidance-unit departments are removed from loaded rows, the member-count footer
     * is hidden, and select-all needs at least one other row.
     */
    private boolean excludeGuidanceUnits;
    private CommonListLoadingView searchLoadingView;
    private IDepartmentServiceObserver departmentObserver;
    private boolean isSearching;
    /**
     * The filtered list last given to the adapter; select-all checks and department-unit selection
     * iterate over it.
     */
    private List<ContactItem> displayedList;
    private IContactServiceObserver mContactServiceObserver;
    private List<ContactItem> matchedContactItems;
    private Runnable runnable;
    private int baseLevel;
    /**
     * Select-all state shown by the second left button; filterAndUpdateAdapter recomputes it only
     * while it is false.
     */
    private boolean allSelected;
    /**
     * Set before a department-wide select is sent, so the callback classes can tell that the
     * selection came from this page.
     */
    private boolean selectionPending;
    private DataSearchHelper.ResultFilter searchCallback;
    private List<ContactItem> searchUsers;
    private List<ContactItem> searchGroups;
    private Handler mHandler;
    private ContactIndexTitleView.OnIndexTouchListener indexTitleListener;
    /**
     * Runnable that hides the index letter dialog; the listener classes post it through mHandler.
     */
    private HideIndexDialogTask hideIndexDialogTask;

    // Accessors used by the listener and callback classes of this fragment.
    public static boolean accessAllSelected(CommonSelectFragment fragment) {
        return fragment.allSelected;
    }

    public static void accessOpenChatDepartment(CommonSelectFragment fragment, ContactItem item) {
        fragment.openChatDepartment(item);
    }

    public static void accessOnSingleItemSelected(CommonSelectFragment fragment, Integer position) {
        fragment.onSingleItemSelected(position);
    }

    public static void accessOnUserOrConversationItemClick(CommonSelectFragment fragment, Integer position, boolean checked,
            ContactItem item) {
        fragment.onUserOrConversationItemClick(position, checked, item);
    }

    public static void accessFilterAndUpdateAdapter(CommonSelectFragment fragment, List list) {
        fragment.filterAndUpdateAdapter(list);
    }

    public static void accessLoadFavoriteDepartments(CommonSelectFragment fragment, List list, long[] ids) {
        fragment.loadFavoriteDepartments(list, ids);
    }

    public static void accessSelectUsersByIds(CommonSelectFragment fragment, long[] ids, boolean select) {
        fragment.selectUsersByIds(ids, select);
    }

    public static boolean accessOnSearchKeyChanged(CommonSelectFragment fragment, String searchKey) {
        return fragment.onSearchKeyChanged(searchKey);
    }

    /**
     * Returns the value it stores so a caller can assign and test it in one expression; the other
     * access setters below do the same.
     */
    public static boolean accessSetDataLoading(CommonSelectFragment fragment, boolean isDataLoading) {
        fragment.isDataLoading = isDataLoading;
        return isDataLoading;
    }

    public static SelectStateListener accessSelectStateListener(CommonSelectFragment fragment) {
        return fragment.selectStateListener;
    }

    public static void accessDoDepartmentItemSelected(CommonSelectFragment fragment, ContactItem item, boolean select) {
        fragment.doDepartmentItemSelected(item, select);
    }

    public static void accessSetListData(CommonSelectFragment fragment, List list) {
        fragment.setListData(list);
    }

    public static boolean accessPassesItemFilter(CommonSelectFragment fragment, ContactItem item) {
        return fragment.passesItemFilter(item);
    }

    public static boolean accessSetNeedRefresh(CommonSelectFragment fragment, boolean needRefresh) {
        fragment.needRefresh = needRefresh;
        return needRefresh;
    }

    public static List accessSetDisplayedList(CommonSelectFragment fragment, List displayedList) {
        fragment.displayedList = displayedList;
        return displayedList;
    }

    public static void accessUpdateSelectAllButton(CommonSelectFragment fragment) {
        fragment.updateSelectAllButton();
    }

    public static boolean accessSetSearching(CommonSelectFragment fragment, boolean isSearching) {
        fragment.isSearching = isSearching;
        return isSearching;
    }

    public static void accessSearchInConversation(CommonSelectFragment fragment, boolean z) {
        fragment.searchInConversation(z);
    }

    public static boolean accessHasMoreItems(CommonSelectFragment fragment) {
        return fragment.hasMoreItems();
    }

    public static boolean accessIsDataLoading(CommonSelectFragment fragment) {
        return fragment.isDataLoading;
    }

    public static boolean accessSetListScrolled(CommonSelectFragment fragment, boolean isListScrolled) {
        fragment.isListScrolled = isListScrolled;
        return isListScrolled;
    }

    public static void accessShowLoadMoreFooter(CommonSelectFragment fragment) {
        fragment.showLoadMoreFooter();
    }

    public static boolean accessSetAllSelected(CommonSelectFragment fragment, boolean allSelected) {
        fragment.allSelected = allSelected;
        return allSelected;
    }

    public static boolean accessIsMultiSelectScene(CommonSelectFragment fragment) {
        return fragment.isMultiSelectScene();
    }

    public static boolean accessSetSelectionPending(CommonSelectFragment fragment, boolean selectionPending) {
        fragment.selectionPending = selectionPending;
        return selectionPending;
    }

    public static boolean accessNeedRefresh(CommonSelectFragment fragment) {
        return fragment.needRefresh;
    }

    public static boolean accessIsExternalFolderMode(CommonSelectFragment fragment) {
        return fragment.isExternalFolderMode();
    }

    public static void accessRegisterConversationListener(CommonSelectFragment fragment) {
        fragment.registerConversationListener();
    }

    public static int accessGetSearchResultCount(CommonSelectFragment fragment) {
        return fragment.getSearchResultCount();
    }

    public static void accessResetLoadMore(CommonSelectFragment fragment) {
        fragment.resetLoadMore();
    }

    public static CommonSelectListHeaderView accessHeaderView(CommonSelectFragment fragment) {
        return fragment.headerView;
    }

    public static void accessOpenCollectFolder(CommonSelectFragment fragment) {
        fragment.openCollectFolder();
    }

    public static void accessLoadMatchedContacts(CommonSelectFragment fragment) {
        fragment.loadMatchedContacts();
    }

    public static void accessUpdateSortAndIndex(CommonSelectFragment fragment) {
        fragment.updateSortAndIndex();
    }

    public static int accessGetDepartmentLevel(CommonSelectFragment fragment) {
        return fragment.getDepartmentLevel();
    }

    public static List accessDisplayedList(CommonSelectFragment fragment) {
        return fragment.displayedList;
    }

    public static List accessMatchedContactItems(CommonSelectFragment fragment) {
        return fragment.matchedContactItems;
    }

    public static List accessSearchUsers(CommonSelectFragment fragment) {
        return fragment.searchUsers;
    }

    public static List accessSearchGroups(CommonSelectFragment fragment) {
        return fragment.searchGroups;
    }

    public static DataSearchHelper.ResultFilter accessSearchCallback(CommonSelectFragment fragment) {
        return fragment.searchCallback;
    }

    public static void accessSearchConversationMembers(CommonSelectFragment fragment) {
        fragment.searchConversationMembers();
    }

    public static HideIndexDialogTask accessHideIndexDialogTask(CommonSelectFragment fragment) {
        return fragment.hideIndexDialogTask;
    }

    public static Handler accessHandler(CommonSelectFragment fragment) {
        return fragment.mHandler;
    }

    public static boolean accessSelectionPending(CommonSelectFragment fragment) {
        return fragment.selectionPending;
    }

    public static void accessHandlePendingSpecialItem(CommonSelectFragment fragment, long id) {
        fragment.handlePendingSpecialItem(id);
    }

    /**
     * Sorts the rows A to Z in place when the page sorts its own (a leading select-all row stays
     * first) and takes the page's index titles from them.
     */
    public static void accessSortContactItems(CommonSelectFragment fragment, List<ContactItem> list) {
        if (list == null || list.isEmpty() || !fragment.shouldSortByAz()) {
            return;
        }
        ContactItem head = ContactLoader.isSelectAllItem(list.get(0)) ? list.remove(0) : null;
        List<ContactItem> sorted = ContactSorter.sortByAZComparator(list);
        list.clear();
        if (head != null) {
            list.add(head);
        }
        list.addAll(sorted);
        // Titles come from the sorted rows only, so a select-all head row contributes no letter.
        ArrayList titles = ContactLoader.buildIndexTitles(sorted);
        if (titles != null) {
            fragment.indexTitles = (String[]) titles.toArray(new String[0]);
            fragment.adapter.setIndexTitles(fragment.indexTitles);
        }
    }

    /**
     * All three constructors set the same defaults; the observers, search filter, handler and
     * index listener built here keep a reference to this fragment.
     */
    public CommonSelectFragment() {
        maxItemCount = 200;
        indexTitles = null;
        footerText = null;
        headerView = null;
        loadMoreView = null;
        loadingLayout = null;
        retryTips = null;
        activity = null;
        mHasMoreData = false;
        isDataLoading = false;
        outFriendType = 0;
        parentId = 0L;
        mIsLoading = false;
        loadingIcon = null;
        extraHeaderItems = new ArrayList<>();
        sortHelper = new SortTaskHelper();
        unitGroupMode = false;
        selectStateListener = null;
        excludeGuidanceUnits = false;
        searchLoadingView = null;
        // Added to the department service in initView and removed in onDestroyView, both only when
        // the large-arch feature is on.
        departmentObserver = new DeptSyncStateObserver(this);
        isSearching = false;
        displayedList = new ArrayList<>();
        // Registered in loadByOutFriendType for outFriendType 4 and 7, and removed in onDestroy.
        mContactServiceObserver = new ContactSyncFinishObserver(this);
        matchedContactItems = new ArrayList<>();
        runnable = null;
        baseLevel = 0;
        allSelected = false;
        selectionPending = false;
        searchCallback = new SearchFilter(this);
        searchUsers = new ArrayList<>();
        searchGroups = new ArrayList<>();
        mHandler = new ContactListHandler(this);
        indexTitleListener = new IndexTitleListener(this);
        hideIndexDialogTask = new HideIndexDialogTask();
    }

    /**
     * Used by createFragment for child pages; the stored activity is the host that
     * handleSaasCollect passes to the login request.
     */
    public CommonSelectFragment(SuperActivity activity) {
        maxItemCount = 200;
        indexTitles = null;
        footerText = null;
        headerView = null;
        loadMoreView = null;
        loadingLayout = null;
        retryTips = null;
        this.activity = null;
        mHasMoreData = false;
        isDataLoading = false;
        outFriendType = 0;
        parentId = 0L;
        mIsLoading = false;
        loadingIcon = null;
        extraHeaderItems = new ArrayList<>();
        sortHelper = new SortTaskHelper();
        unitGroupMode = false;
        selectStateListener = null;
        excludeGuidanceUnits = false;
        searchLoadingView = null;
        departmentObserver = new DeptSyncStateObserver(this);
        isSearching = false;
        displayedList = new ArrayList<>();
        mContactServiceObserver = new ContactSyncFinishObserver(this);
        matchedContactItems = new ArrayList<>();
        runnable = null;
        baseLevel = 0;
        allSelected = false;
        selectionPending = false;
        searchCallback = new SearchFilter(this);
        searchUsers = new ArrayList<>();
        searchGroups = new ArrayList<>();
        mHandler = new ContactListHandler(this);
        indexTitleListener = new IndexTitleListener(this);
        hideIndexDialogTask = new HideIndexDialogTask();
        this.activity = activity;
    }

    /**
     * Same as the activity constructor, with the select parameters supplied up front instead of
     * through setSelectParams.
     */
    public CommonSelectFragment(SuperActivity activity, SelectParams params) {
        maxItemCount = 200;
        indexTitles = null;
        footerText = null;
        headerView = null;
        loadMoreView = null;
        loadingLayout = null;
        retryTips = null;
        this.activity = null;
        mHasMoreData = false;
        isDataLoading = false;
        outFriendType = 0;
        parentId = 0L;
        mIsLoading = false;
        loadingIcon = null;
        extraHeaderItems = new ArrayList<>();
        sortHelper = new SortTaskHelper();
        unitGroupMode = false;
        selectStateListener = null;
        excludeGuidanceUnits = false;
        searchLoadingView = null;
        departmentObserver = new DeptSyncStateObserver(this);
        isSearching = false;
        displayedList = new ArrayList<>();
        mContactServiceObserver = new ContactSyncFinishObserver(this);
        matchedContactItems = new ArrayList<>();
        runnable = null;
        baseLevel = 0;
        allSelected = false;
        selectionPending = false;
        searchCallback = new SearchFilter(this);
        searchUsers = new ArrayList<>();
        searchGroups = new ArrayList<>();
        mHandler = new ContactListHandler(this);
        indexTitleListener = new IndexTitleListener(this);
        hideIndexDialogTask = new HideIndexDialogTask();
        this.activity = activity;
        this.selectParams = params;
    }

    /**
     * Handles rows that are not plain users or conversations and returns true when the click is
     * used up: create-conversation, multi-forward, folder entries, a few special ids, select-all,
     * action rows and the external folder. A false result, including for null, lets onItemClick go
     * on and toggle the row.
     */
    private boolean handleSpecialItemClick(ContactItem item) {
        int i = 0;
        if (item == null) {
            return false;
        }
        Logger2.d("CommonSelectFragment", "handleSpecialItemClick() type", item.mType, "itemId", item.getItemId());
        if (ContactLoader.isCreateConversationItem(item)) {
            if (ContactPickerResult.isFromChatList(getActivity().getIntent())) {
                StatisticsUtil.report(78502618, "forward_to_newchat", 1);
            }
            // A non-negative conversation id wins; otherwise the fallback is used, so
            // conversationId -1 with fallback 42 starts from 42.
            long id = selectParams.conversationId >= 0L ? selectParams.conversationId : selectParams.fallbackConversationId;
            // When bit 4 of filterFlags is set the flags sent are replaced by 6; otherwise they
            // pass unchanged, so flags 5 become 6 and flags 2 stay 2.
            ContactPickerResult.startCreateConversation(getActivity(), 2008,
                    (selectParams.filterFlags & 4) != 0 ? 6 : selectParams.filterFlags, id, selectParams);
            return true;
        }
        // Opens a new multi-select picker with request code 2010, copying the tips and confirm
        // type from this activity's intent and seeding it with the current selection.
        if (ContactLoader.isMultiForwardItem(item)) {
            new Intent(getActivity(), CommonSelectActivity.class);
            if (getActivity().getIntent() != null) {
                SelectParams newParams = new SelectParams();
                Intent sourceIntent = getActivity().getIntent();
                String tipsTitle = sourceIntent.getStringExtra("extra_key_select_tips_title");
                String tip = sourceIntent.getStringExtra("extra_key_select_tips");
                int confirmType = sourceIntent.getIntExtra("extra_key_select_confirm_type", -1);
                if (tipsTitle != null) {
                    newParams.tipsTitle = tipsTitle;
                }
                if (tip != null) {
                    newParams.tip = tip;
                }
                newParams.confirmType = confirmType;
                newParams.popupAnimation = true;
                newParams.multiSelect = true;
                newParams.sceneType = 100;
                newParams.title = AppContext.getString(R.string.contact_select);
                newParams.multiSelectMode = selectParams.multiSelectMode;
                newParams.resetOnBack = false;
                // The new picker caps the selection at 10 items.
                newParams.mMaxSelectCount = 10;
                newParams.showCircleCorpFolder = true;
                List selectedItems = adapter.getSelectedItems();
                ArrayList selectedIds = new ArrayList<>();
                if (selectedItems != null && selectedItems.size() > 0) {
                    // Ids are collected once each: types 1, 8, 5 and 9 add their own item id, type
                    // 3 adds the remote id of its conversation when it is found, and other types
                    // are skipped.
                    for (ContactItem contactItem : (List<ContactItem>) selectedItems) {
                        if (selectedIds.contains(contactItem.getItemId())) {
                            continue;
                        }
                        if (contactItem.mType != 1 && contactItem.mType != 8 && contactItem.mType != 5
                                && contactItem.mType != 9) {
                            if (contactItem.mType == 3) {
                                long itemId = contactItem.getItemId();
                                Conversation2 conversation = ConversationManager.getInstance().getConversation(itemId);
                                if (conversation != null) {
                                    selectedIds.add(Long.valueOf(conversation.getRemoteId()));
                                }
                            }
                            continue;
                        }
                        selectedIds.add(Long.valueOf(contactItem.getItemId()));
                    }
                    // Copies the boxed ids into a primitive array in the order they were added.
                    long[] ids = new long[selectedIds.size()];
                    Iterator iterator = selectedIds.iterator();
                    while (iterator.hasNext()) {
                        ids[i] = (Long) iterator.next();
                        i++;
                    }
                    newParams.initIds = ids;
                    // initContacts gets every selected row, including rows whose type added no id.
                    newParams.initContacts = (ContactItem[]) selectedItems.toArray(new ContactItem[selectedItems.size()]);
                }
                getActivity().startActivityForResult(ContactPickerResult.buildSelectIntent(getActivity(), newParams,
                        new SpecialItemClickHandler(this), sourceIntent), 2010);
            }
            return true;
        }
        // Folder rows branch on their id, each opening a page with its own outFriendType or asking
        // for login first; any folder id, matched or not, counts as handled.
        if (ContactLoader.isFolderItem(item)) {
            if (item.getItemId() == -200002L) {
                selectParams.preferSearchTitle = false;
                openDeptPageCurrent((Department) null, 0);
            } else if (item.getItemId() == -200007L) {
                // When the scene asks for this tip, the external folder entry only shows a dialog
                // and opens nothing.
                if (selectParams.showTipsForwardToExternalFolder) {
                    DialogUtil2.showDialog(getContext(), (String) null,
                            AppContext.getString(com.zwfw.YueZhengYi.R.string.enterprise_disk_not_support_transfer_to_outer_groups),
                            AppContext.getString(R.string.common_sure), null, null);
                    return true;
                }
                // The department page opens from SaasLoginDeptCallback once login completes.
                LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item), new SaasLoginDeptCallback(this));
            } else if (item.getItemId() == -200009L) {
                openDeptPageCurrent((Department) null, 7);
            } else if (item.getItemId() == -1112L) {
                // With a favorite saas user, login comes first and SelectNullDepartmentCallback
                // continues; otherwise the type-100 page opens at once.
                if (FavoriteDepartmentManager.hasFavoriteSaasUser()) {
                    LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item),
                            new SelectNullDepartmentCallback(this));
                } else {
                    openDeptPageCurrent((Department) null, 100);
                }
            } else if (item.getItemId() == -200015L) {
                handleSaasCollect();
            } else if (item.getItemId() == -200039L) {
                if (CorpAccountHelper.interceptGroupCorpEntry(getActivity())) {
                    return true;
                }
                Department[] departments = CorpGroupService.getService().GetCachedGroupRootList();
                // Exactly one cached group root is opened directly as a type-0 page and also
                // becomes this page's department; any other count opens the list of roots as type
                // -8.
                if (AppContext.lengthOf(departments) == 1) {
                    Department department = departments[0];
                    setDepartment(departments[0]);
                    openDeptPage(department, 0, item.getItemId());
                } else {
                    openDeptPage((Department) null, -8, item.getItemId());
                }
            } else if (item.getItemId() == -200037L) {
                selectParams.preferSearchTitle = true;
                openDeptPage((Department) null, 21, item.getItemId());
            }
            return true;
        }
        // The flag is set to -2 before the pending listener runs, so checkWxShareResult on the
        // next resume sees a value other than -1.
        if (ContactLoader.isItemWithId(item, -200005)) {
            Logger2.w("CommonSelectFragment", "onItemClick WXEntryActivity.isSuccessFlag=", WXEntryActivity.isSuccessFlag,
                    ", set wait");
            WXEntryActivity.isSuccessFlag = -2;
            handlePendingSpecialItem(item.getItemId());
            return true;
        }
        // Flips every row to the opposite of the select-all row's current state.
        if (ContactLoader.isSelectAllItem(item)) {
            toggleAllInGroup(item);
            return true;
        }
        // Action rows go straight to the listener as selected and are never checked in the
        // adapter.
        if (ContactLoader.isActionItem(item)) {
            ItemSelectListener itemSelectListener = this.itemSelectListener;
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(this, item, true);
            }
            return true;
        }
        // Sets the same -2 flag before the invite starts so the result is checked on resume.
        if (ContactLoader.isItemWithId(item, -200010)) {
            WXEntryActivity.isSuccessFlag = -2;
            ConversationManager.getInstance().inviteWechatFriends((SuperActivity) getActivity(), 0L);
            return true;
        }
        if (item.isExternalFolderItem()) {
            openExternalFolder();
            return true;
        }
        // Id -200014 counts as handled with no further action; any other row returns false.
        return ContactLoader.isItemWithId(item, -200014);
    }

    /**
     * Opens the member page (outFriendType -3) for a conversation row. Loading of all its users is
     * started first; the title is the conversation name, or a generic group-chat string for
     * unnamed groups, and the count is 0 when the row has no conversation object.
     */
    private void openChatDepartment(ContactItem item) {
        IConversation.get().prepareAllUsersOnce(new ConversationID(item.getItemId()));
        StringBuffer sb = new StringBuffer();
        int memberCount;
        if (item.mConvsationItem != null) {
            memberCount = item.mConvsationItem.getMemberCount();
            if (item.mConvsationItem.isUnnamedGroup()) {
                sb.append(AppContext.getString(com.zwfw.YueZhengYi.R.string.common_group_chat));
            } else {
                sb.append(item.mConvsationItem.getName());
            }
        } else {
            memberCount = 0;
        }
        openDeptPageWithName(null, -3, item.getItemId(), sb.toString(), memberCount);
        Logger2.log(Log.INFO, "CommonSelectFragment", "openDepartment");
    }

    /**
     * Picks the login type code: id -1112 always gives 1000; scenes 110 to 112 give 105/106 with
     * localInterior and 1105/1106 without; meeting picks give 202/203 or 1202/1203; anything else
     * gives 1000. The first of each pair is for outer rows, so scene 111 without localInterior and
     * a conversation with out members gives 1105.
     */
    private int getOutFriendType(ContactItem item) {
        long itemId = item.getItemId();
        int i = 1000;
        if (itemId == -1112L) {
            return 1000;
        }
        boolean isOuter;
        // A row counts as outer when it is an out friend, the external folder, id -200007, or a
        // conversation with out members.
        if (!item.isOutFriend() && !item.isExternalFolderItem() && itemId != -200007L
                && (item.mType != 3 || item.getConversation() == null || !item.getConversation().hasOutMember())) {
            isOuter = false;
        } else {
            isOuter = true;
        }
        if (selectParams.sceneType != 112 && selectParams.sceneType != 111 && selectParams.sceneType != 110) {
            if (selectParams.fromMeeting) {
                i = selectParams.localInterior ? isOuter ? 202 : 203 : isOuter ? 1202 : 1203;
            }
        } else {
            i = selectParams.localInterior ? isOuter ? 105 : 106 : isOuter ? 1105 : 1106;
        }
        return i;
    }

    public void setForceGroupHide(boolean excludeGuidanceUnits) {
        this.excludeGuidanceUnits = excludeGuidanceUnits;
    }

    public void setMainTopBarContainerId(int mFragmentContainerId) {
        this.mFragmentContainerId = mFragmentContainerId;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setInterruptListener(SelectInterruptListener interruptListener) {
        this.interruptListener = interruptListener;
    }

    public void setOutFriendType(int outFriendType) {
        this.outFriendType = outFriendType;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSelectParams(SelectParams selectParams) {
        this.selectParams = selectParams;
    }

    public void setViewOptions(ViewOptions departmentParams) {
        this.departmentParams = departmentParams;
    }

    /**
     * Null becomes an empty list. Under manual sort, only rows in the manual sorted list plus
     * folder and action rows are kept, and if that leaves nothing from a non-empty list the whole
     * list is kept, so three users missing from the manual list are all still shown.
     */
    public void setSourceList(List<ContactItem> list) {
        if (list == null) {
            this.sourceList = new ArrayList<>();
            return;
        }
        if (isManualSort()) {
            List<ContactItem> sortedItems = ContactSorter.getInstance().getManualSortedItems();
            // No manual sorted list yet, so the list is kept as given.
            if (sortedItems == null) {
                this.sourceList = list;
                return;
            }
            this.sourceList = new ArrayList<>();
            for (ContactItem item : list) {
                boolean isSpecial = ContactItem.SpecialId.isFolderId(item.getItemId())
                        || ContactItem.SpecialId.isActionId(item.getItemId());
                if (!isSpecial && !sortedItems.contains(item)) {
                    continue;
                }
                this.sourceList.add(item);
            }
            if (this.sourceList.size() == 0 && list.size() > 0) {
                this.sourceList = list;
            }
        } else {
            this.sourceList = list;
        }
    }

    public void setEmailAddresses(String[] emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    /**
     * Must run before the adapter is bound, because bindAdapter passes these to the adapter;
     * doOpenDepartment and navigateDepartment call it before the child page is added.
     */
    public void setSelectedIds(List<ContactItem> initialItems, long[] initialIds, long[] fixedIds) {
        this.initialItems = initialItems;
        this.initialIds = initialIds;
        this.fixedIds = fixedIds;
    }

    /**
     * Scene 100 gets MemberSelectAdapter, scene 2100 gets CustomSelectAdapter, and any other scene
     * or null params get the base adapter; subclasses may override.
     */
    protected ContactSelectAdapter createAdapter() {
        SelectParams selectParams = this.selectParams;
        if (selectParams == null) {
            return new ContactSelectAdapter(getActivity());
        }
        if (selectParams.sceneType == 100) {
            return new MemberSelectAdapter(getActivity());
        }
        if (this.selectParams.sceneType == 2100) {
            return new CustomSelectAdapter(getActivity());
        }
        return new ContactSelectAdapter(getActivity());
    }

    /**
     * Builds and binds the adapter. The watermark is set only with a department context and
     * outFriendType other than 4; click and change listeners only with the department-select flag
     * outside scenes 104 and 107; preferSearchTitle is forced off for type 100 or when the params
     * turn it off, otherwise the adapter keeps its default.
     */
    protected void setUpAdapter() {
        ContactSelectAdapter newAdapter = createAdapter();
        newAdapter.setExcludeGuidanceUnits(excludeGuidanceUnits);
        if (CorpAccountHelper.isWaterMarkEnabled() && hasDepartmentContext() && outFriendType != 4) {
            newAdapter.setWaterMaskEnabled(true);
            listView.setWaterMask(WaterMarkHelper.getWaterMark());
        }
        if (FeatureFlags.departmentSelectEnabled && isNotPstnSelectScene()) {
            newAdapter.setItemClickListener(this);
            newAdapter.setChangeListener(this);
        }
        if (outFriendType != 100) {
            SelectParams selectParams = this.selectParams;
            if (selectParams != null && !selectParams.preferSearchTitle) {
                newAdapter.preferSearchTitle = false;
            }
        } else {
            newAdapter.preferSearchTitle = false;
        }
        bindAdapter(newAdapter);
    }

    private boolean isNotPstnSelectScene() {
        return !isPstnSelectScene();
    }

    /**
     * Final so every adapter, including subclass ones, receives the department, the seeded
     * selection and the section-index hiding used under manual sort.
     */
    protected final void bindAdapter(ContactSelectAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setHideSectionIndex(isManualSort());
        this.adapter.setSelectionHost(sortHelper);
        this.adapter.setDepartment(currentDepartment);
        this.adapter.setSelectedIds(initialItems, initialIds, fixedIds);
        SelectParams selectParams = this.selectParams;
        if (selectParams != null) {
            this.adapter.setDepartmentSelectable(selectParams.departmentCanBeSelected);
        }
    }

    /**
     * Requires the adapter to exist. Null params are replaced by a multi-select default with the
     * contact-select title, a missing ViewOptions gets defaults, and both objects are shared with
     * the adapter rather than copied.
     */
    protected void setUpParams() {
        SelectParams selectParams = this.selectParams;
        if (selectParams != null) {
            this.adapter.configure(selectParams.multiSelect, this.selectParams.sceneType, this.selectParams.mItemFilterType);
            mTitle = this.selectParams.titleText;
            Logger2.log(Log.DEBUG, "CommonSelectFragment", "setUpParams, mTitle: " + mTitle + ", " + this.selectParams.titleText);
        } else {
            this.selectParams = new SelectParams();
            this.selectParams.titleText = AppContext.getString(R.string.contact_select);
            this.selectParams.multiSelect = true;
            mTitle = AppContext.getString(R.string.contact_select);
            Logger2.log(Log.DEBUG, "CommonSelectFragment", "setUpParams, mTitle: " + mTitle);
            this.adapter.configure(true, this.selectParams.sceneType, this.selectParams.mItemFilterType);
        }
        if (departmentParams == null) {
            departmentParams = new ViewOptions();
        }
        this.adapter.setEntryItemId(parentId);
        this.adapter.setConversationId(this.selectParams.conversationId);
        ContactSelectAdapter adapter = this.adapter;
        adapter.selectParams = this.selectParams;
        adapter.departmentParams = departmentParams;
    }

    /**
     * Root when there is no department or its parent remote id is 0; the adapter is updated only
     * once it exists, since this may run before initData.
     */
    public void setDepartment(Department currentDepartment) {
        this.currentDepartment = currentDepartment;
        isRootDepartment = currentDepartment == null || 0L == currentDepartment.getInfo().parentDepartmentRemoteId;
        ContactSelectAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setDepartment(currentDepartment);
        }
    }

    /**
     * Asks whether the department lies in a unit; CheckPartyInUnitCallback handles the answer, and
     * a null department sends nothing.
     */
    private void checkPartyInUnitFor(Department department) {
        if (department == null) {
            return;
        }
        DepartmentManager.getInstance().checkPartyInUnit(department.getRemoteId(),
                new CheckPartyInUnitCallback(this, department));
    }

    /**
     * True for any page with a department, and for the top level.
     */
    private boolean hasDepartmentContext() {
        return currentDepartment != null || isRootDepartment;
    }

    /**
     * Rebuilds the top bar outside search mode, where the bar shows the search field instead.
     * Several steps write the same slot, and the last write wins: the right button is set by the
     * group and root checks, then by the back-stack check, then by the scene-102 icon and the
     * confirm button.
     */
    protected void refreshTopBar() {
        if (isSearchMode) {
            return;
        }
        this.mTopBarView.setButton(TopBarView.BUTTON_LEFT, R.drawable.svg_topbar_icon_back, null);
        if (!isSpecialFolderType(this.outFriendType)) {
            this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT_SECOND, R.drawable.svg_topbar_icon_search, null);
        }
        // The department name becomes the title unless this is the folder scene (117) at the root
        // with a title already set.
        if (!(isFolderScene() && isRootDepartment && !EmptyStrings.isEmpty(this.mTitle))) {
            Department currentDepartment = this.currentDepartment;
            if (currentDepartment != null && !TextUtils.isEmpty(currentDepartment.getInfo().name)) {
                this.mTitle = this.currentDepartment.getInfo().name;
            }
        }
        int i;
        // The delete icon is offered only when a department is shown; -1 leaves the button empty.
        if (this.currentDepartment != null) {
            i = R.drawable.svg_topbar_icon_delete;
        } else {
            i = -1;
        }
        // Fallback titles apply only when no title was set, and only for outFriendType 4 and 8.
        if (this.mTitle == null) {
            int outFriendType = this.outFriendType;
            if (4 == outFriendType) {
                this.mTitle = AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_out_friend_contact);
            } else if (8 == outFriendType) {
                this.mTitle = AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_header_workmate);
            }
        }
        this.mTopBarView.setButton(TopBarView.BUTTON_TITLE, -1, this.mTitle);
        // Slot 48 shows the cross-deploy tag, given the title's left padding so both line up.
        if (this.currentDepartment != null
                && DepartmentService.getDepartmentService().IsNeedShowCrossDeployDepartmentTag(this.currentDepartment.getRemoteId())) {
            this.mTopBarView.setButton(48, 0, com.zwfw.YueZhengYi.R.string.cross_deploy_tag);
            TextView tagView = this.mTopBarView.getButtonTextView(48);
            tagView.setPadding(this.mTopBarView.getButtonTextView(TopBarView.BUTTON_TITLE).getPaddingLeft(), tagView.getPaddingTop(),
                    tagView.getPaddingRight(), tagView.getPaddingBottom());
        }
        // Scene 109 swaps in the yellow back and search icons and the red right-button background,
        // and skips the select-all and right-button steps.
        if (109 == selectParams.sceneType) {
            this.mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.zwfw.YueZhengYi.R.drawable.top_bar_back_yellow, null);
            this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT_SECOND, com.zwfw.YueZhengYi.R.drawable.top_bar_search_yellow, null);
            this.mTopBarView.setRightButtonBackground(com.zwfw.YueZhengYi.R.drawable.top_bar_button_stateful_red_color);
        } else {
            if (isGroupSelectMode()) {
                this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT, i, -1);
            } else {
                setupSelectAllButton();
            }
            if ((104 != selectParams.sceneType || !isRootDepartment) && !isRootDepartment) {
                this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT, i, -1);
            }
        }
        // Group-conversation pages (type 21) pick one of two titles by whether group members can
        // be chosen; scene 126 also clears the second left button.
        if (this.outFriendType == 21) {
            this.mTitle = AppContext.getString(selectParams.supportChooseGroupMember
                    ? com.zwfw.YueZhengYi.R.string.meeting_select_group
                    : com.zwfw.YueZhengYi.R.string.tcnt_doc_select_group_conv);
            if (selectParams.sceneType == 126) {
                this.mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, 0, null);
            }
        }
        // The scene-9999 group-member page shows mGroupName with a count subtitle, for example 5
        // members gives the formatted string with 5; a count of 0 gives an empty subtitle.
        if (selectParams.sceneType == 9999 && this.outFriendType == -3 && selectParams.supportChooseGroupMember) {
            this.mTitle = mGroupName;
            TopBarView mTopBarView = this.mTopBarView;
            String mTitle = this.mTitle;
            int memberCount = this.memberCount;
            mTopBarView.setButton(TopBarView.BUTTON_TITLE, -1, mTitle,
                    memberCount > 0
                    ? AppContext.getString(com.zwfw.YueZhengYi.R.string.string_number, new Object[]{Integer.valueOf(memberCount)})
                    : "");
        } else {
            this.mTopBarView.setButton(TopBarView.BUTTON_TITLE, -1, this.mTitle);
        }
        // Final say on the right button: the delete icon while more than one back-stack entry
        // exists, otherwise cleared.
        if (canGoBackStack()) {
            this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT, R.drawable.svg_topbar_icon_delete, -1);
        } else {
            this.mTopBarView.setButton(TopBarView.BUTTON_RIGHT, 0, -1);
        }
        setupMultiSelectIcon();
        updateConfirmButton();
    }

    /**
     * Sets the second left button in three ways: hidden when every row is already an initial id,
     * the select-all icon when all rows are checked, otherwise the select-none icon.
     * Department-wide select-all is used when its scene and type conditions hold, and scene 126 on
     * type 21 hides the button.
     */
    private void setupSelectAllButton() {
        if (shouldShowSelectAll()) {
            if (isAllInitialSelected()) {
                mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, 0, null);
            } else if (isAllSelectedState()) {
                mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, com.zwfw.YueZhengYi.R.drawable.icon_select_all, null);
            } else {
                mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, com.zwfw.YueZhengYi.R.drawable.icon_select_none, null);
            }
            return;
        }
        // Department-wide select-all needs multi-select, a department context, the feature flag,
        // one of the listed scenes, no external out-friend page, and a type other than 4, 100 and
        // 998.
        if (selectParams.multiSelect && hasDepartmentContext() && FeatureFlags.departmentSelectEnabled
                && (100 == selectParams.sceneType || 1000 == selectParams.sceneType || 124 == selectParams.sceneType
                || selectParams.sceneType == 110 || selectParams.sceneType == 112 || selectParams.sceneType == 111)
                && (!ConversationManager.getInstance().isExternal(selectParams.conversationId)
                || outFriendType != 4) && !isOutFriendOrExternal() && outFriendType != 998) {
            if (!checkDepartmentAllowed()) {
                return;
            }
            allSelected = checkAllSelectedInActivity();
            // With large-arch on, the unit check goes to the server and UpdateTopBarCallback sets
            // the icon later; otherwise the icon follows allSelected at once.
            if (AppContext.features.isLargeArchEnabled() && currentDepartment != null) {
                LargeArchService.getLargeArchService().CheckPartyInUnit(currentDepartment.getRemoteId(),
                        new UpdateTopBarCallback(this));
            } else {
                updateSelectAllButton();
            }
            return;
        }
        if (outFriendType == 21 && selectParams.sceneType == 126) {
            mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, 0, null);
        }
    }

    /**
     * When guidance units are excluded, true only if some displayed row is not a department or is
     * a department that is neither GuidanceUnit nor GuidancePath; a list of two guidance-unit
     * departments, or an empty list, gives false and the button is left untouched.
     */
    private boolean checkDepartmentAllowed() {
        if (!excludeGuidanceUnits) {
            return true;
        }
        for (ContactItem item : displayedList) {
            if (item.getType() != 2) {
                return true;
            }
            if (item.getDepartment().getNodeType() != Department.NodeType.GuidanceUnit
                    && item.getDepartment().getNodeType() != Department.NodeType.GuidancePath) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the all-selected or the none-selected icon from allSelected.
     */
    private void updateSelectAllButton() {
        if (allSelected) {
            mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, com.zwfw.YueZhengYi.R.drawable.icon_select_all, null);
        } else {
            mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, com.zwfw.YueZhengYi.R.drawable.icon_select_none, null);
        }
    }

    private boolean isGroupSelectMode() {
        return outFriendType == 21;
    }

    /**
     * Scene 102 only, unless hidden: mode 0 shows the normal icon, mode -1 clears the button, and
     * any other mode (1 after toggleMultiSelect) shows the selected icon.
     */
    private void setupMultiSelectIcon() {
        if (selectParams.sceneType == 102 && !selectParams.hideMultiSelectIcon) {
            if (selectParams.multiSelectMode == 0) {
                mTopBarView.setButton(TopBarView.BUTTON_RIGHT, com.zwfw.YueZhengYi.R.drawable.multi_select_normal, null);
            } else if (selectParams.multiSelectMode == -1) {
                mTopBarView.setButton(TopBarView.BUTTON_RIGHT, -1, null);
            } else {
                mTopBarView.setButton(TopBarView.BUTTON_RIGHT, com.zwfw.YueZhengYi.R.drawable.multi_select_selected, null);
            }
        }
    }

    private boolean isOutFriendOrExternal() {
        int outFriendType = this.outFriendType;
        return outFriendType == 4 || outFriendType == 100;
    }

    /**
     * Single-select never shows it. Scene 9999 shows it per data source, the children setting or
     * group-member picking, using isShowAllSelectBtn; scene 105 shows it unless filter type 32 or
     * an out-friend page; scenes 117 and 126 only from the second back-stack entry on, so scene
     * 126 with one entry gives false.
     */
    private boolean shouldShowSelectAll() {
        if (!selectParams.multiSelect) {
            return false;
        }
        if (selectParams.sceneType == 9999) {
            if (selectParams.indexDataSourceType == SelectFactoryConstant.IndexDataType.RawUsers.ordinal()) {
                return selectParams.isShowAllSelectBtn;
            }
            if (selectParams.indexDataSourceType == SelectFactoryConstant.IndexDataType.GroupMember.ordinal()
                    && selectParams.groupMemberSelectAllEnabled) {
                return selectParams.isShowAllSelectBtn;
            }
            if (selectParams.isSelectDepartmentChildren == 2) {
                return selectParams.isShowAllSelectBtn;
            }
            if (outFriendType == -3 && selectParams.supportChooseGroupMember) {
                return selectParams.isShowAllSelectBtn;
            }
        }
        if (outFriendType == -3 && selectParams.supportChooseGroupMember) {
            return selectParams.isShowAllSelectBtn;
        }
        int sceneType = selectParams.sceneType;
        if (sceneType != 105) {
            if (sceneType != 117 && sceneType != 126) {
                return false;
            }
            if (isOutFriendOrExternal()) {
                return false;
            }
            if (getFragmentManager() == null) {
                return false;
            }
            return getFragmentManager().getBackStackEntryCount() >= 2;
        }
        return selectParams.mItemFilterType != 32 && !isOutFriendOrExternal();
    }

    /**
     * With department selection allowed and departments not picked as units, asks whether all
     * direct rows are selected; otherwise all checkable rows of types 1 and 2 must be checked.
     */
    private boolean isAllSelectedState() {
        if (isDepartmentSelectAllowed() && !selectParams.selectDepartmentAsUnit) {
            return adapter.isAllDirectChatSelected();
        }
        Set<Integer> hashSet = new HashSet<>();
        hashSet.add(2);
        hashSet.add(1);
        return adapter.isAllChecked(hashSet);
    }

    /**
     * True only when every row's id is among initialIds; null rows or null ids give false, and an
     * empty row list with ids gives true.
     */
    private boolean isAllInitialSelected() {
        List<ContactItem> contactItems = adapter.getContactItems();
        if (contactItems != null && this.initialIds != null) {
            Set hashSet = new HashSet<>();
            for (long id : this.initialIds) {
                hashSet.add(id);
            }
            for (ContactItem contactItem : contactItems) {
                if (!hashSet.contains(contactItem.getItemId())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only with a CommonSelectActivity host: type 4 asks isAllSelected over the row ids, type 7
     * asks isAllDepartmentMemberSelected, and other types ask about currentDepartment. Types 4 and
     * 7 with no rows, or another host, give false.
     */
    private boolean checkAllSelectedInActivity() {
        boolean isSelectActivity = getActivity() instanceof CommonSelectActivity;
        int i = 0;
        if (isSelectActivity) {
            int outFriendType = this.outFriendType;
            if (outFriendType == 4) {
                List<ContactItem> contactItems = adapter.getContactItems();
                HashSet<Long> hashSet = new HashSet<>();
                if (contactItems != null && contactItems.size() > 0) {
                    for (; i < contactItems.size(); i++) {
                        hashSet.add(contactItems.get(i).getItemId());
                    }
                    return canSelectAllInActivity(hashSet);
                }
            } else {
                if (outFriendType != 7) {
                    return ((CommonSelectActivity) getActivity()).isDepartmentAllSelected(currentDepartment);
                }
                List<ContactItem> contactItems = adapter.getContactItems();
                HashSet<Long> hashSet = new HashSet<>();
                if (contactItems != null && contactItems.size() > 0) {
                    for (; i < contactItems.size(); i++) {
                        hashSet.add(contactItems.get(i).getItemId());
                    }
                    return canDeselectAllInActivity(hashSet);
                }
            }
        }
        return false;
    }

    /**
     * False unless the host is CommonSelectActivity; otherwise the activity decides over the given
     * ids.
     */
    private boolean canSelectAllInActivity(HashSet<Long> hashSet) {
        if (getActivity() instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) getActivity()).isAllSelected(hashSet);
        }
        return false;
    }

    /**
     * Same host check, asking whether all department members among the ids are selected.
     */
    private boolean canDeselectAllInActivity(HashSet<Long> hashSet) {
        if (getActivity() instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) getActivity()).isAllDepartmentMemberSelected(hashSet);
        }
        return false;
    }

    /**
     * Does nothing unless a subclass has a confirm button; then it is enabled with a count label
     * when rows are selected, so 3 rows give the counted OK text with 3, and disabled with plain
     * OK at 0.
     */
    public void updateConfirmButton() {
        if (hasConfirmButton()) {
            int size = adapter.getSelectedItems().size();
            if (size > 0) {
                mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, true);
                mTopBarView.setButton(TopBarView.BUTTON_RIGHT, 0, getString(R.string.common_ok_count_int, Integer.valueOf(size)));
            } else {
                mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
                mTopBarView.setButton(TopBarView.BUTTON_RIGHT, 0, R.string.common_ok);
            }
        }
    }

    /**
     * Order matters: the adapter must exist before setUpParams configures it, and unitGroupMode
     * must be known before updateData so filterAndUpdateAdapter can set auto-expansion.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        setUpAdapter();
        dataSearchHelper = new DataSearchHelper(this);
        userDataHelper = new UserDataHelper(getActivity(), UserDataHelper.SearchType.SELECT);
        setUpParams();
        // Unit grouping needs the feature and one of the listed scenes.
        unitGroupMode = AppContext.features.isUnitGroupEnabled() && (selectParams.sceneType == 2001
                || selectParams.sceneType == 2002 || selectParams.sceneType == 116 || selectParams.sceneType == 110
                || selectParams.sceneType == 105 || selectParams.sceneType == 118 || selectParams.sceneType == 119
                || selectParams.sceneType == 120 || selectParams.sceneType == 9999);
        adapter.setUnitGroupMode(unitGroupMode);
        Logger2.i("CommonSelectFragment", "initData", "selectScene", selectParams.sceneType, "outFriendType", outFriendType);
        updateData();
    }

    /**
     * Re-applies changed params to the adapter and reloads, as toggleMultiSelect needs after
     * switching modes.
     */
    public void reloadParams() {
        setUpParams();
        updateData();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        mRootView = layoutInflater.inflate(com.zwfw.YueZhengYi.R.layout.common_list_fragment_layout, null);
        return mRootView;
    }

    /**
     * Re-renders rows and the confirm button, handles a pending share result, and reports the
     * params so the host's multi-select state follows this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        updateConfirmButton();
        checkWxShareResult();
        SelectStateListener selectStateListener = this.selectStateListener;
        if (selectStateListener != null) {
            selectStateListener.onParamsChanged(selectParams);
        }
    }

    /**
     * A flag value of -1 means nothing is pending. Any other value opens the pending share
     * conversation, when there is one, and finishes; 0 also finishes. The finally block puts the
     * flag back to -1 even if opening throws.
     */
    private void checkWxShareResult() {
        try {
            if (WXEntryActivity.isSuccessFlag != -1) {
                Logger2.w("CommonSelectFragment", "checkWxShareResult WXEntryActivity.isSuccessFlag=",
                        WXEntryActivity.isSuccessFlag);
                Conversation conversation = ConversationManager.getPendingShareConversation();
                if (conversation != null) {
                    MessageListActivity.openConversation(Conversation2.fromInfo(conversation.getInfo()).getLocalId(), 0, false);
                    finish();
                }
                if (WXEntryActivity.isSuccessFlag == 0) {
                    finish();
                }
            }
        } finally {
            WXEntryActivity.isSuccessFlag = -1;
        }
    }

    /**
     * Scene 126 clears the shared list-state cache when its view goes away; the department
     * observer is removed only when large-arch is on, matching where initView added it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (126 == selectParams.sceneType) {
            ListStateHelper.clearCache();
        }
        if (AppContext.features.isLargeArchEnabled()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .RemoveObserver(departmentObserver);
        }
    }

    /**
     * Resets the share flag, unsubscribes the topics, stops searching and pending sorts, and
     * removes the contact observer only while a profile exists to hold it.
     */
    @Override
    public void onDestroy() {
        Logger2.w("CommonSelectFragment", "onDestroy reset NULL WXEntryActivity.isSuccessFlag=",
                WXEntryActivity.isSuccessFlag);
        WXEntryActivity.isSuccessFlag = -1;
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        DataSearchHelper dataSearchHelper = this.dataSearchHelper;
        if (dataSearchHelper != null) {
            dataSearchHelper.destroy();
        }
        sortHelper.cancel();
        super.onDestroy();
        if (AccountUtil.isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
        }
    }

    /**
     * Runs before initView, which relies on every view found here being non-null.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
        listView = (SuperListView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.contact_list);
        emptyView = (EmptyView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.list_empty_view);
        indexView = (ContactIndexTitleView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.index_list);
        indexDialogView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.index_dialog);
        loadingLayout = (LinearLayout) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.loading_layout);
        loadingIcon = (ImageView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.loading_icon);
        retryTips = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.retry_tips);
    }

    /**
     * Headers and footers go in before setAdapter, as older ListView versions require. After the
     * listeners and the scene-109 colors, the topics are subscribed and the page is rendered once.
     */
    @Override
    public void initView() {
        super.initView();
        addListHeader();
        showEmptyFooter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setHideInuputOntouch(true);
        indexView.setOnIndexTouchLisener(indexTitleListener);
        indexView.setIndexTitles(indexTitles);
        mRootView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
        listView.setOnOverScrolledListener(new OverScrollListener(this));
        retryTips.setOnClickListener(new SearchClickListener(this));
        if (selectParams.sceneType == 109) {
            mTopBarView.setBackgroundColor(AppContext.getColor(com.zwfw.YueZhengYi.R.color.red_envelope_rank_topbar_bg_color));
            adjustSystemStatusBar(null, AppContext.getColor(com.zwfw.YueZhengYi.R.color.red_envelope_rank_topbar_bg_color),
                    null);
            mTopBarView.setLeftButtonBackground(com.zwfw.YueZhengYi.R.drawable.top_bar_button_stateful_red_color);
            mTopBarView.setTitleColor(AppContext.getColor(com.zwfw.YueZhengYi.R.color.red_envelope_topbar_yellow_color));
            adapter.setCheckBoxResId(com.zwfw.YueZhengYi.R.drawable.common_circle_check_box_red_background);
        }
        AppContext.getEventCenter().subscribe(this, TOPICS);
        refreshView();
        // Created after refreshView; the render outside search mode does not reach the search
        // helper, and later search renders find it set.
        serverSearchHelper = new ServerSearchHelper(dataSearchHelper, listView, new SelectionStateProvider(this), false);
        if (AppContext.features.isLargeArchEnabled()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .AddObserver(departmentObserver);
        }
    }

    /**
     * Never for types 100, -3 and 21 or scenes 118 and 110; otherwise the server search helper
     * decides.
     */
    public boolean canSearchServerUsers() {
        int outFriendType = this.outFriendType;
        if (outFriendType == 100) {
            return false;
        }
        if (outFriendType != -3 && outFriendType != 21) {
            if (selectParams.sceneType == 118) {
                return false;
            }
            if (selectParams.sceneType == 110) {
                return false;
            }
            return serverSearchHelper.canSearchUser();
        }
        return false;
    }

    /**
     * Same gating as for users, with the helper deciding about departments.
     */
    public boolean canSearchServerDepartments() {
        int outFriendType = this.outFriendType;
        if (outFriendType == 100) {
            return false;
        }
        if (outFriendType != -3 && outFriendType != 21) {
            if (selectParams.sceneType == 118) {
                return false;
            }
            if (selectParams.sceneType == 110) {
                return false;
            }
            return serverSearchHelper.canSearchDepartment();
        }
        return false;
    }

    /**
     * True when either server search is available; passed to the user helper and used to enable
     * server search.
     */
    protected boolean canSearchServer() {
        return canSearchServerDepartments() || canSearchServerUsers();
    }

    /**
     * The external folder (type 999) refreshes its list from the conversations; other pages reload
     * with SessionListReloadCallback.
     */
    private void registerConversationListener() {
        if (isExternalFolderMode()) {
            ConversationManager.getInstance().loadConversations(new SessionListRefreshCallback(this));
        } else {
            ConversationManager.getInstance().loadConversations(new SessionListReloadCallback(this));
        }
    }

    /**
     * Hides the load-more footer and posts code 129 on the conversation topic, which onTPFEvent of
     * this and other pages answers with a refresh or reload.
     */
    private void resetLoadMore() {
        needRefresh = false;
        ViewUtil.hide(loadMoreView);
        AppContext.getEventCenter().post("event_topic_conversation_list_updata", 129, 0, 0, (Object) null);
    }

    private boolean isExternalFolderMode() {
        return outFriendType == 999;
    }

    private boolean isMultiSelectScene() {
        return selectParams.sceneType == 102 || outFriendType == 21;
    }

    /**
     * True only without email addresses and with an outFriendType outside the listed set; those
     * pages load department contacts in pages through loadDataNoSearch.
     */
    public boolean isSpecialNoneScene() {
        if (emailAddresses == null) {
            int outFriendType = this.outFriendType;
            if (outFriendType != 4 && outFriendType != 7 && outFriendType != 100 && outFriendType != -3
                    && outFriendType != 21 && outFriendType != 101 && outFriendType != 999 && outFriendType != 998) {
                return true;
            }
        }
        return false;
    }

    /**
     * More pages are fetched only while the last page was full and at most 5000 rows are loaded,
     * so 5200 rows stop paging.
     */
    private boolean hasMoreItems() {
        if (mHasMoreData) {
            ContactSelectAdapter adapter = this.adapter;
            if (adapter != null && adapter.getAllItems() != null && this.adapter.getAllItems().size() <= 5000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the footer once, wrapped in a LinearLayout so it can be hidden, and hides the count
     * footer while loading more.
     */
    private void showLoadMoreFooter() {
        TextView footerText = this.footerText;
        if (footerText != null) {
            footerText.setVisibility(View.GONE);
        }
        if (loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getDimensionPixelSize(R.dimen.message_item_text_size));
            loadMoreView.setTextContent(R.string.collection_item_loading);
            loadMoreView.setBackgroundResource(com.tencent.R.drawable.common_item_background_color);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.addView(loadMoreView);
            listView.addFooterView(linearLayout, null, false);
        }
        loadMoreView.setProgress(true);
        loadMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * The count footer is created once; the search loading footer is added on every call, and
     * initView calls this once.
     */
    private void showEmptyFooter() {
        if (footerText == null) {
            footerText = new ConfigurableTextView(getActivity());
            footerText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerText.setGravity(Gravity.CENTER);
            footerText.setPadding(0, AppContext.dip2px(15.0F), 0, AppContext.dip2px(15.0F));
            footerText.setTextColor(AppContext.getColor(R.color.common_gray_text_color));
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.contact_list_detail_text_size));
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.addView(footerText);
            listView.addFooterView(linearLayout, null, false);
            footerText.setVisibility(View.GONE);
        }
        if (listView != null) {
            footerText.setBackgroundResource(com.tencent.R.drawable.common_item_background_color);
            footerText.setVisibility(View.VISIBLE);
        }
        View loadMoreView = this.loadMoreView;
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
        searchLoadingView = new CommonListLoadingView(getActivity());
        searchLoadingView.setThickDivVisible(false);
        searchLoadingView.setLoadingTips(AppContext.getString(com.zwfw.YueZhengYi.R.string.searching));
        searchLoadingView.setLoadingTipsVisible(true);
        listView.addFooterView(searchLoadingView);
    }

    /**
     * Adds the member-limit warning header; HeaderViewRemover lets the header take itself away.
     */
    private void addListHeader() {
        headerView = new CommonSelectListHeaderView(getActivity());
        ViewUtil.addHeaderView(listView, headerView, -1,
                AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.common_select_list_header_view_height));
        headerView.setMainText(AppContext.getString(com.zwfw.YueZhengYi.R.string.conversation_add_member_limit_warning));
        headerView.setCallback(new HeaderViewRemover(this));
    }

    /**
     * Skipped while detached, since every step touches views; the steps run in a fixed order, top
     * bar first.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (!isAdded()) {
            return;
        }
        refreshTopBar();
        updateEmptyView();
        updateLoadingState();
        updateSearchLoading();
        refreshSearchFooter();
        updateIndexView();
        updateFooterDisplay();
    }

    /**
     * Used after search results; scrolls to the top once after a key change.
     */
    private void refreshAfterDataLoad() {
        refreshView();
        if (pendingScrollReset) {
            pendingScrollReset = false;
            scrollToPosition(0);
        }
    }

    /**
     * Outside search mode, shows the member count for a department with rows when the scene is not
     * 114 and not department-only. It is hidden when the corp hides counts or guidance units are
     * excluded; filter bit 1 blanks the text, and over 5000 rows the over-limit text is appended.
     */
    protected void updateFooterDisplay() {
        View loadMoreView = this.loadMoreView;
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
        TextView footerText = this.footerText;
        if (footerText != null) {
            footerText.setBackgroundResource(com.tencent.R.drawable.common_item_background_color);
            this.footerText.setVisibility(View.VISIBLE);
        }
        if (this.footerText == null) {
            return;
        }
        if (CorpAccountHelper.isHideDepartmentCount()) {
            this.footerText.setVisibility(View.GONE);
            return;
        }
        if (excludeGuidanceUnits) {
            this.footerText.setVisibility(View.GONE);
            return;
        }
        // Only the exact value 8 counts as department-only, not any value with that bit.
        boolean isDepartmentOnly = selectParams.mItemFilterType == 8;
        if (!isSearchMode) {
            Department currentDepartment = this.currentDepartment;
            if (currentDepartment != null && currentDepartment.getInfo() != null && this.adapter.getCount() > 0
                    && selectParams.sceneType != 114 && !isDepartmentOnly) {
                if (hasFlag(selectParams.mItemFilterType, 1)) {
                    this.footerText.setText("");
                } else {
                    // The count is fetched off the render path and written by showMemberCount when
                    // it arrives.
                    AsyncFlow.create(emitter -> {
                        fetchMemberCount(emitter);
                    }).onResult(count -> {
                        showMemberCount(count);
                    }).start();
                }
                ContactSelectAdapter adapter = this.adapter;
                if (adapter != null && adapter.getAllItems() != null && this.adapter.getAllItems().size() > 5000) {
                    StringBuilder builder = new StringBuilder().append(this.footerText.getText())
                            .append(AppContext.getString(com.zwfw.YueZhengYi.R.string.load_contact_fregment_over_max));
                    this.footerText.setMaxLines(2);
                    this.footerText.setText(builder);
                }
                this.footerText.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.footerText.setVisibility(View.GONE);
    }

    /**
     * Large-arch fetches the real count from the cached user count; otherwise the cached count is
     * emitted as is.
     */
    private void fetchMemberCount(FlowEmitter emitter) {
        int userCount = currentDepartment.getInfo().userCount;
        if (AppContext.features.isLargeArchEnabled()) {
            LargeArchDepartmentManager.loadMemberCount(emitter, currentDepartment, userCount);
        } else {
            emitter.onNext(userCount);
        }
    }

    /**
     * A count of 0 hides the footer instead of showing a zero total.
     */
    private void showMemberCount(Integer count) {
        if (count.intValue() == 0) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_department_totoal, new Object[]{count}));
        }
    }

    /**
     * Only scenes 100 and 125. Outside search, or in a search with a key and complete empty
     * results, the loading view shows while loading outside search and hides in every other case.
     */
    private void updateLoadingState() {
        if ((selectParams.sceneType == 100 || selectParams.sceneType == 125)
                && (!isSearchMode || !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty() && isSearchResultComplete())) {
            if (mIsLoading) {
                if (isSearchMode) {
                    hideLoadingView();
                } else {
                    showLoadingView();
                }
            } else {
                hideLoadingView();
            }
        }
    }

    /**
     * Hidden by default; in search mode with a key, shown while a local or server search is
     * running, or while the server helper still wants to search users or departments.
     */
    private void updateSearchLoading() {
        CommonListLoadingView searchLoadingView = this.searchLoadingView;
        if (searchLoadingView == null) {
            Logger2.w("CommonSelectFragment", "updateSearchLoading mSearchLoading is null!");
            return;
        }
        searchLoadingView.setVisibility(View.GONE);
        if (isSearchMode) {
            if (TextUtils.isEmpty(mSearchKey)) {
                return;
            }
            if (!isSearching && !serverSearchHelper.isSearching()) {
                Boolean[] needSearch = serverSearchHelper.needServerSearch("CommonSelectFragment.updateSearchLoading", 100L,
                        false, false);
                if (!needSearch[0] && !needSearch[1]) {
                    if (adapter.isEmpty() && !adapter.hasSearchResult()) {
                        Logger2.i("CommonSelectFragment", "updateSearchLoading search result empty");
                    }
                } else {
                    Logger2.i("CommonSelectFragment", "updateSearchLoading need post server search, need_search_user",
                            needSearch[0], "need_search_dept", needSearch[1]);
                    this.searchLoadingView.setVisibility(View.VISIBLE);
                }
            } else {
                this.searchLoadingView.setVisibility(View.VISIBLE);
                Logger2.i("CommonSelectFragment", "updateSearchLoading mIsSearching", isSearching, "serverSearching",
                        serverSearchHelper.isSearching());
            }
        }
    }

    /**
     * Non-empty rows hide it. Otherwise it chooses among the search-empty, forbidden-group,
     * mail-group, group-conversation, out-contact and no-rights messages by mode, scene and type.
     */
    private void updateEmptyView() {
        List<ContactItem> contactItems = adapter.getContactItems();
        if (contactItems != null && contactItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        StringBuilder builder = new StringBuilder().append("updateEmptyView mInSearchModel = ").append(isSearchMode)
                .append(", mSearchKey = ").append(mSearchKey).append(", isSearchResultEmpty= ").append(isSearchResultEmpty())
                .append(", isLastSearchResp = ").append(isSearchResultComplete()).append(", mIsSearching = ")
                .append(isSearching).append(", mServerSearchHelper.isAllFinished() = ");
        ServerSearchHelper serverSearchHelper = this.serverSearchHelper;
        Logger2.d("CommonSelectFragment", builder.append(serverSearchHelper == null ? " --" : Boolean.valueOf(serverSearchHelper.isAllFinished()))
                .toString());
        // Guide messages show when loading is done outside search, or when a finished search with
        // a key found nothing.
        boolean showGuide = !isSearchMode && !mIsLoading
                || isSearchMode && !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty() && isSearchResultComplete()
                && !isSearching;
        // A finished empty search stays hidden while adapter results remain or the server helper
        // still wants to search or has not really finished.
        if (isSearchMode && !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty() && isSearchResultComplete()
                && !isSearching) {
            if (adapter.hasSearchResult()) {
                emptyView.setVisibility(View.GONE);
                return;
            }
            Boolean[] needSearch = this.serverSearchHelper.needServerSearch("onDataSearchResultCallback", 100L, false, false);
            boolean needSearchUser = needSearch[0];
            boolean needSearchDepartment = needSearch[1];
            Logger2.d("CommonSelectFragment",
                    "updateEmptyView needSearchUser=" + needSearchUser + "\uff0c needSearchDepartment=" + needSearchDepartment
                    + "\uff0c mServerSearchHelper.isAllRealFinished()= " + this.serverSearchHelper.isAllRealFinished());
            if (needSearchUser || needSearchDepartment || !this.serverSearchHelper.isAllRealFinished()) {
                emptyView.setVisibility(View.GONE);
                return;
            }
            showEmptyView(com.zwfw.YueZhengYi.R.drawable.myfile_list_search,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.myfile_search_empty));
        } else {
            long parentId = this.parentId;
            // Group-corp folder pages with a forbidden department explain the denial instead of
            // showing a generic message.
            if ((parentId == -200035L || parentId == -200039L) && !isSearchMode) {
                Department currentDepartment = this.currentDepartment;
                if (currentDepartment != null && currentDepartment.getInfo().isGroupForbidAccess) {
                    showEmptyView(com.zwfw.YueZhengYi.R.drawable.icon_enterprise_empty,
                            AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_empty_for_group_corp_forbidden));
                    return;
                }
            }
            if (selectParams.sceneType == 105
                    && (!isSearchMode || !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty() && isSearchResultComplete())) {
                showEmptyView(com.zwfw.YueZhengYi.R.drawable.mail_icon_hide,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_group_mail_empty));
            } else if (selectParams.showGroupConvFolder && outFriendType == 21 && showGuide) {
                showEmptyView(com.zwfw.YueZhengYi.R.drawable.group_conversation_list_empty_icon,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.group_conversation_list_empty_guide_main_tips));
            } else if (outFriendType == 4
                    && (!isSearchMode || !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty() && isSearchResultComplete())
                    && !mIsLoading && !isSearching) {
                showEmptyView(com.zwfw.YueZhengYi.R.drawable.icon_department_no_member,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_empty_no_out_contact));
            } else if (selectParams.sceneType != 100 && selectParams.sceneType != 112 && selectParams.sceneType != 115
                    && selectParams.sceneType != 125
                    || isSearchMode && (StringUtil.isEmpty(mSearchKey) || !isSearchResultEmpty() || !isSearchResultComplete())
                    || mIsLoading || isSearchMode) {
                if (selectParams.sceneType == 112 && this.serverSearchHelper != null
                        && DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
                    Boolean[] needSearch = this.serverSearchHelper.needServerSearch("onDataSearchResultCallback", 100L,
                            false, false);
                    boolean needSearchUser = needSearch[0];
                    boolean needSearchDepartment = needSearch[1];
                    if (!adapter.hasSearchResult() && !needSearchUser && !needSearchDepartment) {
                        showEmptyView(com.zwfw.YueZhengYi.R.drawable.icon_department_no_member,
                                AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_empty_for_forbidden));
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                showEmptyView(com.zwfw.YueZhengYi.R.drawable.icon_department_no_member,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_list_empty_no_rights));
            }
        }
    }

    /**
     * Shown only while the adapter is empty, so a late call cannot cover rows that have arrived.
     */
    protected void showEmptyView(int drawableRes, String text) {
        if (adapter.getCount() <= 0) {
            Logger2.d("CommonSelectFragment", "doUpdateEmptyView");
            emptyView.setDescText(text);
            emptyView.setEmptyImage(AppContext.getDrawable(drawableRes));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner and hides any earlier retry tip.
     */
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        retryTips.setVisibility(View.GONE);
    }

    /**
     * Replaces the spinner with the retry tip, whose click starts the search again through
     * SearchClickListener.
     */
    protected void showLoadFailed() {
        loadingLayout.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        retryTips.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
    }

    /**
     * Null counts as empty.
     */
    protected boolean isSearchResultEmpty() {
        List<ContactItem> searchResultList = this.searchResultList;
        return searchResultList == null || searchResultList.size() == 0;
    }

    /**
     * Search mode shows the search results; otherwise the normal rows are loaded.
     */
    @Override
    public void updateData() {
        if (isSearchMode) {
            updateSearchData();
        } else {
            loadDefaultData();
        }
    }

    /**
     * Clears the adapter, then picks a source: the fixed source list; nothing for scenes that
     * depend on it; the scene-109 list; a paged department load; or the outFriendType loader. The
     * unit check on the department is sent first.
     */
    private void loadDefaultData() {
        if (adapter == null) {
            return;
        }
        checkPartyInUnitFor(currentDepartment);
        adapter.clearData();
        List<ContactItem> sourceList = this.sourceList;
        if (sourceList != null && sourceList.size() > 0) {
            Logger2.i("CommonSelectFragment", "fix dataSource Model", this.sourceList.size());
            filterAndUpdateAdapter(this.sourceList);
            adapter.setBaseLevel(getDepartmentLevel());
            updateSortAndIndex();
            adapter.notifyDataSetChanged();
            return;
        }
        // These scenes show only rows the host supplies; without them the list stays empty, except
        // on the folder pages 998 and 999.
        if (selectParams.sceneType == 102 || selectParams.sceneType == 103 || selectParams.sceneType == 105
                || selectParams.sceneType == 110 || selectParams.sceneType == 116 || selectParams.sceneType == 118
                || selectParams.sceneType == 119 || selectParams.sceneType == 120 || selectParams.sceneType == 2001
                || selectParams.sceneType == 2002) {
            int outFriendType = this.outFriendType;
            if (outFriendType != 998 && outFriendType != 999) {
                return;
            }
        }
        // Scene 109 uses the source list even when it is empty.
        if (this.sourceList != null && selectParams.sceneType == 109) {
            Logger2.d("CommonSelectFragment", "fix red env dataSource Model", this.sourceList.size());
            filterAndUpdateAdapter(this.sourceList);
            adapter.setBaseLevel(getDepartmentLevel());
            updateSortAndIndex();
            adapter.notifyDataSetChanged();
            return;
        }
        if (isSpecialNoneScene()) {
            isDataLoading = true;
            loadDataNoSearch(true);
        } else {
            loadByOutFriendType();
        }
    }

    /**
     * Scenes 116, 118, 119 and 2001 filter the rows instead of sorting and build titles from the
     * conversation. A-to-Z padding is kept whenever any titles exist, including titles from an
     * earlier pass.
     */
    private void updateSortAndIndex() {
        if (shouldSortByAz()) {
            if (isSpecialSortScene()) {
                this.adapter.filterDataList();
            } else {
                this.adapter.sortDataListByAz();
            }
            if (shouldShowIndexTitles()) {
                ArrayList titles;
                if (isSpecialSortScene()) {
                    titles = ContactLoader.buildConversationIndexTitles(this.adapter.getContactItems(),
                            selectParams.conversationId);
                } else {
                    titles = ContactLoader.buildIndexTitles(this.adapter.getContactItems());
                }
                if (titles != null) {
                    this.indexTitles = (String[]) titles.toArray(new String[0]);
                    this.adapter.setIndexTitles(this.indexTitles);
                }
            }
        }
        ContactSelectAdapter adapter = this.adapter;
        String[] indexTitles = this.indexTitles;
        adapter.setUseAzPadding(indexTitles != null && indexTitles.length > 0);
    }

    private boolean isSpecialSortScene() {
        return selectParams.sceneType == 116 || selectParams.sceneType == 118 || selectParams.sceneType == 119
                || selectParams.sceneType == 2001;
    }

    /**
     * Scene 116 with fewer than 20 rows sorts but shows no index, so 12 rows hide the bar.
     */
    protected boolean shouldShowIndexTitles() {
        boolean shouldSortByAz = shouldSortByAz();
        return shouldSortByAz && selectParams.sceneType == 116 && AppContext.sizeOf(adapter.getContactItems()) < 20
                ? false : shouldSortByAz;
    }

    /**
     * Never under manual sort. Scenes 110, 107, 116 and 103 always sort; 118, 119, 2001 and 120
     * only from 20 rows; any other scene only when email addresses are set. Scene 118 with 19 rows
     * and no emails does not sort.
     */
    protected boolean shouldSortByAz() {
        if (isManualSort()) {
            return false;
        }
        if (selectParams.sceneType != 110 && selectParams.sceneType != 107 && selectParams.sceneType != 116
                && selectParams.sceneType != 103) {
            return (selectParams.sceneType == 118 || selectParams.sceneType == 119 || selectParams.sceneType == 2001
                    || selectParams.sceneType == 120) && AppContext.sizeOf(adapter.getContactItems()) >= 20
                    || emailAddresses != null;
        }
        return true;
    }

    /**
     * The first page starts at cursor 0 through the paged department call; later pages use the
     * largest loaded headID as the cursor. Both ask for 1000 rows.
     */
    public void loadDataNoSearch(boolean isFirst) {
        long maxHeadId = isFirst ? 0L : getMaxHeadId();
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.i("CommonSelectFragment", "loadDataNoneSerachModeSub", "isFirst", isFirst, "mCurrentDept", currentDepartment);
        if (isFirst) {
            mIsLoading = true;
            if (contactCallback == null) {
                contactCallback = (code, department, list, userIds) -> onFirstPageLoaded(currentTimeMillis, code, department,
                        list, userIds);
            }
            DepartmentContactHelper.getContactDepartmentsPaged(currentDepartment, contactCallback, maxHeadId, 1000, true);
        } else {
            DepartmentContactHelper.getSubDepartmentUsers(currentDepartment,
                    (code, department, list, userIds) -> onNextPageLoaded(currentTimeMillis, code, department, list, userIds),
                    maxHeadId, 1000);
        }
    }

    /**
     * A result with code 10009 returns before mIsLoading is cleared, so the page keeps its loading
     * state. A result where department, list and userIds are all null counts as a failure and shows the
     * retry tips. Results are dropped while in search mode, or when the department no longer
     * matches currentDepartment because the page has moved to another one.
     */
    private void onFirstPageLoaded(long startTime, int code, Department department, List list, long[] userIds) {
        Logger2.i("CommonSelectFragment", "loadDataNoneSerachModeSub", "onGetContactAndDepartments", "isFirst cost",
                System.currentTimeMillis() - startTime, code, department,
                list == null ? "null" : Integer.valueOf(list.size()), userIds == null ? "null" : Integer.valueOf(userIds.length));
        if (code == 10009) {
            updateLoadingState();
            return;
        }
        mIsLoading = false;
        if (department == null && list == null && userIds == null) {
            showLoadFailed();
            return;
        }
        isDataLoading = false;
        if (isSearchMode) {
            return;
        }
        // Compared by identity, so a result for a department the page has left is dropped.
        if (department == currentDepartment) {
            if (department != null) {
                department.forceRefreshInfo();
            }
            ContactItem item;
            boolean handled;
            // At the top level, a single department row means the page moves into it and reloads
            // instead of showing one row.
            if (currentDepartment == null && list != null && list.size() == 1
                    && (item = (ContactItem) list.get(0)).mDepartment != null) {
                setDepartment(item.mDepartment);
                updateData();
                handled = true;
            } else {
                handled = false;
            }
            // In unit-group mode the first row becomes the department, and the rest are kept as
            // extra rows, the second one labelled with the more-departments section.
            if (!handled && AppContext.features.isUnitGroupEnabled() && currentDepartment == null && list != null
                    && !list.isEmpty()) {
                ContactItem firstItem = (ContactItem) list.get(0);
                primaryItem = (ContactItem) list.get(0);
                extraHeaderItems.clear();
                for (int i = 1; i < list.size(); i++) {
                    ((List) extraHeaderItems).add(list.get(i));
                    if (i == 1) {
                        ((ContactItem) list.get(i)).mSectionIndex = AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_department_more);
                    }
                }
                if (firstItem.mDepartment != null) {
                    setDepartment(firstItem.mDepartment);
                    updateData();
                    handled = true;
                }
            }
            if (!handled) {
                // Any result not handled above is shown.
                setListData(list);
            }
        }
    }

    /**
     * Same guards as the first page, but rows are appended to the current ones and mIsLoading is
     * left alone; in search mode only the footer is refreshed.
     */
    private void onNextPageLoaded(long startTime, int code, Department department, List list, long[] userIds) {
        Logger2.i("CommonSelectFragment", "loadDataNoneSerachModeSub", "onGetContactAndDepartments", "cost",
                System.currentTimeMillis() - startTime, code);
        if (code == 10009) {
            updateLoadingState();
            return;
        }
        isDataLoading = false;
        if (isSearchMode) {
            updateFooterDisplay();
            return;
        }
        if (department == currentDepartment) {
            if (department != null) {
                department.forceRefreshInfo();
            }
            ContactItem item;
            boolean handled;
            if (currentDepartment == null && list != null && list.size() == 1
                    && (item = (ContactItem) list.get(0)).mDepartment != null) {
                setDepartment(item.mDepartment);
                updateData();
                handled = true;
            } else {
                handled = false;
            }
            if (!handled && AppContext.features.isUnitGroupEnabled() && currentDepartment == null && list != null
                    && !list.isEmpty()) {
                ContactItem firstItem = (ContactItem) list.get(0);
                primaryItem = (ContactItem) list.get(0);
                extraHeaderItems.clear();
                for (int i = 1; i < list.size(); i++) {
                    ((List) extraHeaderItems).add(list.get(i));
                    if (i == 1) {
                        ((ContactItem) list.get(i)).mSectionIndex = AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_department_more);
                    }
                }
                if (firstItem.mDepartment != null) {
                    setDepartment(firstItem.mDepartment);
                    updateData();
                    handled = true;
                }
            }
            if (!handled) {
                // A full page of 1000 rows means another page may follow.
                mHasMoreData = list != null && list.size() >= 1000;
                ArrayList merged = new ArrayList<>();
                merged.addAll(adapter.getContactItems());
                if (list != null) {
                    merged.addAll(list);
                }
                filterAndUpdateAdapter(merged);
                updateSortAndIndex();
                adapter.notifyDataSetChanged();
                refreshView();
            }
        }
    }

    /**
     * Copies the rows so guidance filtering and the extra appends do not change the list passed
     * in; a full page of 1000 rows marks more data.
     */
    private void setListData(List<ContactItem> list) {
        mHasMoreData = list != null && list.size() >= 1000;
        ArrayList<ContactItem> items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
        if (excludeGuidanceUnits) {
            DepartmentContactHelper.filterGuidanceUnits(items, currentDepartment);
        }
        filterAndUpdateAdapter(items);
        updateSortAndIndex();
        adapter.notifyDataSetChanged();
        refreshView();
    }

    /**
     * The largest headID among user rows (type 1), or 0 with none; headIDs 5, 12 and 9 give 12.
     */
    private long getMaxHeadId() {
        ArrayList items = new ArrayList<>();
        items.addAll(this.adapter.getContactItems());
        ContactSelectAdapter adapter = this.adapter;
        long maxHeadId = 0L;
        if (adapter != null) {
            for (ContactItem item : (ArrayList<ContactItem>) items) {
                if (item.mType == 1) {
                    long headID = item.getUserInfo().headID;
                    if (headID > maxHeadId) {
                        maxHeadId = headID;
                    }
                }
            }
        }
        return maxHeadId;
    }

    /**
     * Login comes first only with saas support and login, a saas collect conversation and no login
     * yet; SaasLoginRefreshCallback then continues.
     */
    private void handleSaasCollect() {
        if (AppContext.features.isSaasSupported() && CorpAccountHelper.isSaasLogin()
                && ProfileSettings.getService().hasSaasCollectConversation() && !LoginCallbacks.isLoggedIn()) {
            LoginCallbacks.getInstance().requestLogin(activity, 1001, new SaasLoginRefreshCallback(this));
            return;
        }
        openCollectFolder();
    }

    /**
     * The child page gets a copy of the params so its changes stay on that page.
     */
    private void openCollectFolder() {
        openDeptPage(null, 101, selectParams.copy());
    }

    /**
     * MatchedContactListCallback receives the contacts matched for this outFriendType.
     */
    private void loadMatchedContacts() {
        ContactService.getService().GetMatchedContactList(outFriendType, new MatchedContactListCallback(this));
    }

    /**
     * Email addresses win unless multi-select mode is 1. Types 4 and 7 load matched contacts; 100
     * favorites; 101 recent conversations; 21 group conversations; -3 conversation members; 999
     * and 998 folder rows; any other type loads the department's contacts.
     */
    protected void loadByOutFriendType() {
        if (emailAddresses != null && selectParams.multiSelectMode != 1) {
            loadEmailUsers();
            return;
        }
        int outFriendType = this.outFriendType;
        if (outFriendType != 4 && outFriendType != 7) {
            if (outFriendType == 100) {
                loadFavoriteCollect();
                return;
            }
            if (outFriendType == 101) {
                List items = ConversationManager.getInstance().getRecentConversationItems();
                // Filter bit 2 keeps only conversations without out members.
                if (hasFlag(selectParams.filterFlags, 2)) {
                    ArrayList innerItems = new ArrayList<>();
                    for (ContactItem item : (List<ContactItem>) items) {
                        if (!item.getConversation().hasOutMember()) {
                            innerItems.add(item);
                        }
                    }
                    items = innerItems;
                }
                // The comparator is given the total before sorting.
                ConversationSort.RecentComparator comparator = new ConversationSort.RecentComparator();
                comparator.setTotalCount(items.size());
                Collections.sort(items, comparator);
                setListData(items);
                return;
            }
            if (outFriendType == 21) {
                ContactLoader.loadGroupConversations(null, new GroupConversationListCallback(this));
                return;
            }
            if (outFriendType == -3) {
                // When group members can be chosen, the conversation is the clicked row's id
                // (parentId); otherwise the one in the params.
                long id = selectParams.supportChooseGroupMember ? parentId : selectParams.conversationId;
                IConversation.get().prepareAllUsersOnce(new ConversationID(id));
                ContactLoader.loadConversationMembers(selectParams.supportChooseGroupMember ? parentId : selectParams.conversationId,
                        !selectParams.supportChooseGroupMember, selectParams.supportChooseGroupMember,
                        new ContactVidLoadCallback(this));
                return;
            }
            if (outFriendType == 999) {
                setListData(ConversationManager.getInstance().getExternalFolderItems());
                return;
            }
            if (outFriendType == 998) {
                setListData(ConversationManager.getInstance().getInnerFolderItems());
                return;
            }
            if (departmentCallback == null) {
                departmentCallback = new DepartmentContactsCallback(this);
            }
            DepartmentContactHelper.getContactDepartments(currentDepartment, departmentCallback);
            return;
        }
        loadMatchedContacts();
        if (AccountUtil.isProfileExist()) {
            // Removed before being added so repeated loads register it once.
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
            ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        }
    }

    /**
     * Drops id -200037 when the group-conversation folder is forced off, appends the unit-group
     * rows to the list passed in, filters, and sets the adapter. allSelected is recomputed only
     * while it is false, so a true value stays until set through the accessor.
     */
    private void filterAndUpdateAdapter(List<ContactItem> list) {
        Log.i("CommonSelectFragment", "filterAndUpdateAdapter, forceHideGroupConversationFolder: "
                + selectParams.forceHideGroupConversationFolder);
        if (selectParams.forceHideGroupConversationFolder) {
            List<ContactItem> filtered = new ArrayList<>();
            for (ContactItem item : list) {
                if (item.getItemId() != -200037L) {
                    filtered.add(item);
                }
            }
            list = filtered;
        }
        if (AppContext.features.isUnitGroupEnabled()) {
            List<ContactItem> extraHeaderItems = this.extraHeaderItems;
            if (extraHeaderItems != null && !extraHeaderItems.isEmpty()) {
                list.addAll(this.extraHeaderItems);
            }
        }
        displayedList = filterContactItems(list);
        if (unitGroupMode) {
            boolean autoExpand = sortHelper.hasUnitGroup(displayedList);
            adapter.setAutoExpand(autoExpand);
        }
        if (AppContext.features.isLargeArchEnabled()) {
            ListStateHelper.refreshUnitState(displayedList, new CommonResultRefreshCallback(this));
        }
        adapter.setDataList(displayedList, false);
        if (!allSelected) {
            allSelected = checkAllSelectedInActivity();
        }
    }

    /**
     * With the feature off, favorites show departments only; an empty collect list skips the user
     * fetch; otherwise UserFetchCallback fetches those users and continues to the departments.
     */
    private void loadFavoriteCollect() {
        ArrayList<ContactItem> list = new ArrayList<>();
        if (!AppContext.features.isFavoriteCollectEnabled()) {
            loadFavoriteDepartments(list, new long[0]);
            return;
        }
        long[] favoriteCollectList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getFavoriteCollectList();
        if (ArrayUtils.isEmpty(favoriteCollectList)) {
            loadFavoriteDepartments(list, favoriteCollectList);
            return;
        }
        ContactInfoFetcher.getUserByIdWithScene(favoriteCollectList, 12, 0L,
                new UserFetchCallback(this, list, favoriteCollectList));
    }

    /**
     * Limited organization display on the favorites page, the feature off, or no favorite
     * departments shows just the given rows; otherwise FavoriteDepartmentsCallback adds the
     * departments.
     */
    private void loadFavoriteDepartments(List<ContactItem> list, long[] ids) {
        if (outFriendType == 100 && DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
            setListData(list);
            return;
        }
        if (!AppContext.features.isFavoriteDepartmentEnabled()) {
            setListData(list);
            return;
        }
        long[] favoriteDepartments = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getFavoriteDepartments();
        if (ArrayUtils.isEmpty(favoriteDepartments)) {
            setListData(list);
            return;
        }
        DepartmentManager.getInstance().getPartyStByIds(list, ids, favoriteDepartments, new FavoriteDepartmentsCallback(this));
    }

    /**
     * Shows progress and resolves the addresses to users; an empty array sends nothing.
     */
    private void loadEmailUsers() {
        String[] emailAddresses = this.emailAddresses;
        if (emailAddresses != null && emailAddresses.length > 0) {
            showProgress("");
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .GetUserByMailAddress(this.emailAddresses, new GetUsersCallback(this));
        }
    }

    /**
     * Search rows get no A-to-Z padding, since the index bar is hidden in search mode.
     */
    private void updateSearchData() {
        adapter.updateDataList(searchResultList);
        adapter.setUseAzPadding(false);
    }

    /**
     * Without a listener nothing is intercepted.
     */
    @Override
    public boolean onInterruptItemClick(ContactItem item, int position, long id) {
        SelectInterruptListener interruptListener = this.interruptListener;
        if (interruptListener != null) {
            return interruptListener.onInterruptItemClick(item, position, id);
        }
        return false;
    }

    /**
     * Same delegation for top-bar buttons.
     */
    @Override
    public boolean onInterruptTopBarButtonClick(View view, int buttonIndex) {
        SelectInterruptListener interruptListener = this.interruptListener;
        if (interruptListener != null) {
            return interruptListener.onInterruptTopBarButtonClick(view, buttonIndex);
        }
        return false;
    }

    /**
     * Runs the guards in order and stops at the first that applies: the external-user dialogs,
     * header rows, the host's pre-select check, out friends, disabled rows and the interrupt
     * listener. Then it routes by kind: the external folder, conversations when members can be
     * chosen, departments, special rows, and finally users and conversations after the limit and
     * phone checks.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int listPosition, long id) {
        Logger2.log(Log.INFO, "CommonSelectFragment", "onItemClick start");
        // List positions count the header views; with one header, list position 3 is adapter row
        // 2.
        int position = listPosition - listView.getHeaderViewsCount();
        ContactItem item = (ContactItem) adapter.getItem(position);
        // Scene 123 rejects external users with a dialog.
        if (item != null && selectParams.sceneType == 123 && ContactCache.ContactInfo.isExternalUser(item.getUser())) {
            DialogUtil2.showDialog(getContext(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.attendance_cannot_set_external_user_to_reporter),
                    AppContext.getString(R.string.common_ok), null);
            return;
        }
        if (item != null && !StringUtil.isEmpty(selectParams.externalUserForbiddenTips)
                && ContactCache.ContactInfo.isExternalUser(item.getUser())) {
            DialogUtil2.showDialog(getContext(), null, selectParams.externalUserForbiddenTips,
                    AppContext.getString(R.string.common_ok), null);
            return;
        }
        if (item != null && !item.isListHeader()) {
            // The host may take the click, for example to handle an already selected item.
            if (checkSelectableCollection(Collections.singletonList(item), item.mType)) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "handleContactItemPreSelected");
                return;
            }
            // Out friends are skipped unless saas login, a group-corp friend, or an
            // external-select scene (110 to 112).
            if (item.getUser() != null && item.getUser().isOutFriend() && !CorpAccountHelper.isSaasLogin()
                    && !item.getUser().isGroupCorpFriend() && !isExternalSelectScene()) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "isOutFriend");
                return;
            }
            // Disabled rows do nothing except departments and the external folder; single-select
            // scenes 108 and 124 also show a fixed-item toast.
            if (adapter.isItemDisabledAt(position) && item.mType != 2 && !item.isExternalFolderItem()) {
                if (!selectParams.multiSelect && (selectParams.sceneType == 108 || selectParams.sceneType == 124)) {
                    ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.comm_contact_select_fixed, 0);
                }
                Logger2.log(Log.INFO, "CommonSelectFragment", "isItemSelectedFixed & CONTACT_TYPE_DEPARTMENT");
                return;
            }
            if (onInterruptItemClick(item, position, id)) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "onInterruptItemClick");
                return;
            }
            Logger2.i("CommonSelectFragment", "type", item.mType, "itemId", item.getItemId());
            if (item.isExternalFolderItem()) {
                handleExternalFolderClick(item);
                return;
            }
            // Conversation rows open their member page, after login when the conversation has out
            // members.
            if (selectParams.supportChooseGroupMember && item.mType == 3) {
                if (item.getConversation() != null && item.getConversation().hasOutMember()) {
                    LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item),
                            new ContactLoadListener(this, item));
                } else {
                    openChatDepartment(item);
                }
                return;
            }
            if (item.mType == 2) {
                if (isSearchMode) {
                    AppUtil.hideSoftInput(getActivity());
                }
                // PartyPathCheckCallback continues once the department's path is known to be
                // selectable.
                adapter.checkDepartmentSelectable(item, new PartyPathCheckCallback(this, item, position));
            } else if (handleSpecialItemClick(item)) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "handleSpecialItemClick");
            } else {
                // The click turns a checked row off and an unchecked row on.
                boolean checked = adapter.isCheckedAt(position);
                if (!checkAddMultiForwardValid(item, adapter.getSelectedItems(), !checked)) {
                    Logger2.log(Log.INFO, "CommonSelectFragment", "checkAddMultiForwardValid");
                    return;
                }
                // A true result for an unchecked row is taken as the selection being full.
                if (adapter.canSelectAt(selectParams.sceneType) && !checked) {
                    if (104 == selectParams.sceneType || 107 == selectParams.sceneType || 110 == selectParams.sceneType
                            || 100 == selectParams.sceneType || 1000 == selectParams.sceneType) {
                        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
                    }
                    if (2001 == selectParams.sceneType) {
                        showSubAdminLimitDialog(getContext());
                    } else {
                        ToastUtil.showToast(getExceedLimitMessage(item.mType), 3);
                    }
                    Logger2.log(Log.INFO, "CommonSelectFragment", "isExceedMaxSelect");
                    return;
                }
                // Scenes 107, and 104 with multi-select, run the multi-select phone checks when
                // adding; scene 104 single-select runs the single-select checks.
                if (107 != selectParams.sceneType && (104 != selectParams.sceneType || !isMultiSelectEnabled())) {
                    if (104 == selectParams.sceneType && !checked) {
                        ContactCache.ContactInfo info = ContactCache.ContactInfo.of(item.getUser());
                        if (info.isMobileHidden()) {
                            VoipCallParamUtil.showMobileHiddenTips(getActivity(), info.getUserId(),
                                    new PendingMethodCallback(this));
                            return;
                        }
                        if (!info.hasWorkPhone() && EmptyStrings.isEmpty(item.getMobile())) {
                            ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.pstn_contact_select_empty_phone, 0);
                            return;
                        }
                    }
                } else if (!checked) {
                    User user = item.getUser();
                    if (user == null) {
                        // Without a user, the bind-phone check may show its prompt and stop the
                        // click.
                        if (PhoneBindChecker.checkBindPhone(getActivity())) {
                            return;
                        }
                    } else {
                        ContactCache.ContactInfo info = ContactCache.ContactInfo.of(user);
                        if (info.isMobileHidden() || info.isMobileHiddenExt()) {
                            DialogUtil2.showAlertDialog(getActivity(), null,
                                    AppContext.getString(info.isMobileHiddenExt()
                                    ? com.zwfw.YueZhengYi.R.string.pstn_contact_multiselect_mobile_hide_ext
                                    : com.zwfw.YueZhengYi.R.string.pstn_contact_multiselect_mobile_hide),
                                    AppContext.getString(R.string.common_sure), null, null);
                            return;
                        }
                        if (!info.hasWorkPhone()) {
                            if (EmptyStrings.isEmpty(item.getMobile())) {
                                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.multi_pstn_contact_select_empty_phone, 0);
                                return;
                            }
                            if (PhoneNumberValidator.INSTANCE.isInvalidPhone(item)) {
                                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.multi_pstn_contact_select_invalid_phone, 0);
                                return;
                            }
                        }
                    }
                }
                // Out friends need login; the callback repeats the selection with the same
                // position and state.
                if (item.isOutFriend()) {
                    LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item),
                            new SelectAfterLoginWithIndexCallback(this, position, checked, item));
                } else {
                    onUserOrConversationItemClick(Integer.valueOf(position), checked, item);
                }
            }
            Logger2.log(Log.INFO, "CommonSelectFragment", "onItemClick end");
            return;
        }
        Logger2.log(Log.INFO, "CommonSelectFragment", "isListHeaderContact");
    }

    /**
     * Without saas support the click does nothing.
     */
    private void handleExternalFolderClick(ContactItem item) {
        if (AppContext.features.isSaasSupported()) {
            LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item),
                    new ExternalFolderSelectCallback(this));
        }
    }

    /**
     * The external folder page uses a copy of the params forced to scene 100 with its own title,
     * so this page's params stay as they were.
     */
    private void openExternalFolder() {
        SelectParams params = selectParams.copy();
        params.sceneType = 100;
        params.titleText = AppContext.getString(com.zwfw.YueZhengYi.R.string.exteranl_folder);
        openDeptPage(null, 999, params);
    }

    /**
     * Applies only in multi-forward mode (1): rows that cannot receive forwards are refused, and
     * adding to 9 selected rows shows a dialog. Deselecting is always allowed, so a checked row
     * can be removed at 9.
     */
    public boolean checkAddMultiForwardValid(ContactItem item, List<ContactItem> list, boolean willSelect) {
        if (selectParams.multiSelectMode != 1) {
            return true;
        }
        if (isInvalidContact(item)) {
            return false;
        }
        if (list != null && list.size() >= 9 && willSelect) {
            DialogUtil2.showDialog(getActivity(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.forwardmsg_multisel_invalid),
                    AppContext.getString(R.string.common_I_know), null, new NoOpDialogClickListener(this));
            return false;
        }
        return true;
    }

    /**
     * Null is invalid; conversations are invalid when messages cannot be forwarded to them; other
     * rows pass.
     */
    private boolean isInvalidContact(ContactItem item) {
        if (item == null) {
            return true;
        }
        if (item.mType == 3) {
            long itemId = item.getItemId();
            return !MessageManager.canForwardTo(getActivity(), itemId);
        }
        return false;
    }

    /**
     * Sets every row to the opposite of the select-all row's state; the listener gets every row
     * except type-4 rows with the new state.
     */
    private void toggleAllInGroup(ContactItem item) {
        boolean checked = adapter.isChecked(item);
        List<ContactItem> contactItems = adapter.getContactItems();
        List<ContactItem> changedItems = new ArrayList<>();
        for (ContactItem contactItem : contactItems) {
            adapter.setItemChecked(contactItem, !checked);
            if (contactItem.mType != 4) {
                changedItems.add(contactItem);
            }
        }
        ItemSelectListener itemSelectListener = this.itemSelectListener;
        if (itemSelectListener != null) {
            itemSelectListener.onAllItemsSelected(changedItems, !checked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scenes 104 and 107; false with no params.
     */
    private boolean isPstnSelectScene() {
        SelectParams selectParams = this.selectParams;
        return selectParams != null && (104 == selectParams.sceneType || 107 == this.selectParams.sceneType);
    }

    /**
     * Scenes 110, 111 and 112.
     */
    private boolean isExternalSelectScene() {
        return 110 == selectParams.sceneType || 111 == selectParams.sceneType || 112 == selectParams.sceneType;
    }

    /**
     * Checked in order: the phone-scene limit, multi-forward mode, the host's custom text, the
     * scene-126 text, the host's max count, then the adapter default. A host that is not
     * CommonSelectActivity throws on the cast, which the catch turns into the default.
     */
    protected String getExceedLimitMessage(int type) {
        if (isPstnSelectScene()) {
            return getString(com.zwfw.YueZhengYi.R.string.pstn_contact_select_exceed_limit,
                    Integer.valueOf(ContactSelectAdapter.getMaxSelectCount(selectParams.sceneType, true)));
        }
        if (selectParams.multiSelectMode == 1) {
            return getString(com.zwfw.YueZhengYi.R.string.forwardmsg_multisel_invalid);
        }
        try {
            CommonSelectActivity commonSelectActivity = (CommonSelectActivity) getActivity();
            if (!EmptyStrings.isEmpty(commonSelectActivity.selectParams.mMaxSelectExceedLimitText)) {
                return commonSelectActivity.selectParams.mMaxSelectExceedLimitText;
            }
            if (commonSelectActivity.selectParams.sceneType == 126) {
                return buildExceedLimitText(commonSelectActivity, type);
            }
            if (commonSelectActivity.selectParams.mMaxSelectCount > 0) {
                return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit,
                        Integer.valueOf(commonSelectActivity.selectParams.mMaxSelectCount));
            }
        } catch (Exception e) {
        }
        return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit,
                Integer.valueOf(ContactSelectAdapter.getMaxSelectCount(selectParams.sceneType, true)));
    }

    /**
     * The clicked type seeds the flags, and type 2 under filter 32 counts as a user. The selection
     * is then scanned, and the limit defaults to 2000; clicking a user with a department already
     * selected gives the combined message.
     */
    private String buildExceedLimitText(CommonSelectActivity commonSelectActivity, int type) {
        List<ContactItem> selectedItems = commonSelectActivity.getSelectedItems();
        boolean hasUser;
        boolean hasDepartment;
        if (type == 1) {
            hasUser = true;
            hasDepartment = false;
        } else if (type == 2) {
            if (selectParams.mItemFilterType != 32) {
                hasUser = false;
                hasDepartment = true;
            } else {
                hasUser = true;
                hasDepartment = false;
            }
        } else {
            hasUser = false;
            hasDepartment = false;
        }
        for (ContactItem item : selectedItems) {
            if (hasUser && hasDepartment) {
                break;
            }
            switch (item.getType()) {
                case 1:
                    hasUser = true;
                    break;
                case 2:
                    hasDepartment = true;
                    break;
                default:
                    break;
            }
        }
        int maxSelectCount = commonSelectActivity.selectParams.mMaxSelectCount;
        if (maxSelectCount <= 0) {
            maxSelectCount = 2000;
        }
        if (hasUser && hasDepartment) {
            return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit_all, Integer.valueOf(maxSelectCount));
        }
        if (hasUser) {
            return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit_user, Integer.valueOf(maxSelectCount));
        }
        if (hasDepartment) {
            return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit_dept, Integer.valueOf(maxSelectCount));
        }
        return getString(com.zwfw.YueZhengYi.R.string.contact_select_exceed_limit, Integer.valueOf(maxSelectCount));
    }

    /**
     * The listener is read back from the activity intent's pending methods; the page finishes only
     * when it reports the id as handled.
     */
    protected void handlePendingSpecialItem(long id) {
        ContactPickerResult.SpecialItemClickListener listener = (ContactPickerResult.SpecialItemClickListener) PendingMethod
                .getPendingMethod(getActivity().getIntent(), "select_extra_key_on_special_item_click_listener");
        if (listener != null && listener.onSpecialItemClick(getActivity(), id)) {
            finish();
        }
    }

    /**
     * Opens a page titled with a group name and member count, passing the interrupt listener or
     * this fragment.
     */
    protected void openDeptPageWithName(Department department, int type, long id, String groupName, int memberCount) {
        SelectInterruptListener interruptListener = this.interruptListener;
        doOpenDepartment(department, interruptListener == null ? this : interruptListener, type, selectParams, id,
                groupName, memberCount);
    }

    /**
     * Opens a child that shares this page's params and path.
     */
    protected void openDeptPage(Department department, int type, long id) {
        SelectInterruptListener interruptListener = this.interruptListener;
        navigateDepartment(department, interruptListener == null ? this : interruptListener, type, id);
    }

    /**
     * Opens a child with this page's params and no entry id.
     */
    public void openDeptPageCurrent(Department department, int type) {
        SelectInterruptListener interruptListener = this.interruptListener;
        doOpenDepartment(department, interruptListener == null ? this : interruptListener, type, selectParams, 0L, "", 0);
    }

    /**
     * Opens a child with the given params, usually a copy.
     */
    public void openDeptPage(Department department, int type, SelectParams params) {
        SelectInterruptListener interruptListener = this.interruptListener;
        doOpenDepartment(department, interruptListener == null ? this : interruptListener, type, params, 0L, "", 0);
    }

    /**
     * Same, with an explicit interrupt listener.
     */
    public void openDeptPageWithListener(Department department, SelectInterruptListener listener, int type) {
        doOpenDepartment(department, listener, type, selectParams, 0L, "", 0);
    }

    /**
     * Subclasses override this so children are pages of their own type.
     */
    protected CommonSelectFragment createFragment() {
        return new CommonSelectFragment(activity);
    }

    /**
     * Prefetches the department's vids and caches it, configures the child fully, then adds it.
     * Guidance hiding is inherited or forced for that one department id, the select-state listener
     * goes only to folder pages 998 and 999, and a root child is tagged so popDepartmentStack can
     * find it.
     */
    protected final void doOpenDepartment(Department department, SelectInterruptListener listener, int type,
            SelectParams params, long id, String groupName, int memberCount) {
        String tag = null;
        if (department != null) {
            ListStateHelper.getPartyAllVid(department.getRemoteId(), (IGetPartyAllVidCallback) null);
            ListStateHelper.cacheDepartment(department);
        }
        CommonSelectFragment fragment = createFragment();
        fragment.setInterruptListener(listener);
        fragment.setDepartment(department);
        fragment.setOutFriendType(type);
        fragment.setMainTopBarContainerId(mFragmentContainerId);
        fragment.setItemSelectListener(itemSelectListener);
        fragment.setSelectedIds(initialItems, initialIds, fixedIds);
        fragment.setSelectParams(params);
        fragment.setViewOptions(copyViewOptions(departmentParams));
        fragment.setGroupName(groupName);
        fragment.setParentId(id);
        fragment.setMemberCount(memberCount);
        fragment.setForceGroupHide(excludeGuidanceUnits
                || department != null && department.getRemoteId() == 9223372036854775706L);
        if (isSpecialFolderType(type)) {
            fragment.setSelectStateListener(selectStateListener);
        }
        // setDepartment has already worked out whether the child is at the root.
        if (fragment.isRootDepartment) {
            tag = "contact_department_root_tag";
        }
        getActivity();
        if (getFragmentManager() != null) {
            addFragment(fragment, tag, mFragmentContainerId);
        } else {
            Logger2.e("CommonSelectFragment", "openDepartment getFragmentManager() == null");
        }
    }

    /**
     * Each child gets its own shallow clone, so changes to its options stay on that page.
     */
    @Nullable
    protected ViewOptions copyViewOptions(ViewOptions viewOptions) {
        return viewOptions == null ? null : viewOptions.copy();
    }

    /**
     * Unlike doOpenDepartment, the child shares this page's params and ViewOptions objects and
     * receives the department path and base level.
     */
    protected final void navigateDepartment(Department department, SelectInterruptListener listener, int type, long id) {
        CommonSelectFragment fragment = createFragment();
        fragment.setInterruptListener(listener);
        fragment.setDepartment(department);
        fragment.setMainTopBarContainerId(mFragmentContainerId);
        fragment.setItemSelectListener(itemSelectListener);
        fragment.setSelectedIds(initialItems, initialIds, fixedIds);
        fragment.setSelectParams(selectParams);
        fragment.setViewOptions(departmentParams);
        fragment.setOutFriendType(type);
        fragment.setParentId(id);
        List path = new ArrayList<>();
        ArrayList<String> departmentPath = this.departmentPath;
        if (departmentPath != null) {
            path.addAll(departmentPath);
        }
        Department currentDepartment = this.currentDepartment;
        if (currentDepartment != null && currentDepartment.getInfo() != null) {
            path.add(this.currentDepartment.getName());
        }
        Logger2.w("CommonSelectFragment", "navDepartment departmentPath", path);
        fragment.setDepartmentPath(path);
        fragment.setBaseLevel(getDepartmentLevel());
        addFragment(fragment, fragment.isRootDepartment ? "contact_department_root_tag" : null, mFragmentContainerId);
    }

    /**
     * More than one entry means a deeper page exists below.
     */
    private boolean canGoBackStack() {
        return getParentFragmentManager().getBackStackEntryCount() > 1;
    }

    /**
     * Null keeps the current path; otherwise the path is replaced.
     */
    public void setDepartmentPath(List<String> list) {
        if (list != null) {
            if (departmentPath == null) {
                departmentPath = new ArrayList<>();
            }
            departmentPath.clear();
            departmentPath.addAll(list);
        }
    }

    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
    }

    /**
     * With the department in the path cache, its position plus 1; otherwise baseLevel plus 1 when
     * positive, else 0. A department at index 1 of a four-item path gives 3, then 4; an unknown
     * department with baseLevel 2 gives 3.
     */
    private int getDepartmentLevel() {
        int position = findDepartmentPosition();
        if (position < 0) {
            int baseLevel = this.baseLevel;
            if (baseLevel > 0) {
                baseLevel++;
                return baseLevel;
            }
            return 0;
        }
        position++;
        return position;
    }

    /**
     * The position counts from the end of each cached path, and when several paths contain the
     * department the last one visited wins; -1 means not found.
     */
    private int findDepartmentPosition() {
        Map<Long, List<Department>> pathMap = CorpAccountHelper.getDepartmentPathCache().getPathMap(false);
        int position = -1;
        for (Long key : pathMap.keySet()) {
            List<Department> list = pathMap.get(key);
            int indexOf = list.indexOf(currentDepartment);
            if (indexOf >= 0) {
                position = list.size() - indexOf;
            }
        }
        return position;
    }

    /**
     * If a root-tagged page exists, it and everything above it are popped. Otherwise everything
     * from back-stack entry 1 upward is popped, leaving only the first page.
     */
    private void popDepartmentStack() {
        if (getFragmentManager().findFragmentByTag("contact_department_root_tag") != null) {
            getFragmentManager().popBackStackImmediate("contact_department_root_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStackImmediate(getFragmentManager().getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The left button goes back, the second right one searches, the second left one is
     * select-all and 128 toggles multi-select. The interrupt listener sees every click first.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (onInterruptTopBarButtonClick(view, buttonIndex)) {
            return;
        }
        if (buttonIndex != TopBarView.BUTTON_LEFT) {
            if (buttonIndex != TopBarView.BUTTON_RIGHT) {
                if (buttonIndex != TopBarView.BUTTON_RIGHT_SECOND) {
                    if (buttonIndex != TopBarView.BUTTON_LEFT_SECOND) {
                        if (buttonIndex == 128) {
                            toggleMultiSelect();
                        }
                    } else {
                        handleSelectAllClick();
                    }
                } else {
                    enterSearchMode();
                }
            } else if (104 == selectParams.sceneType) {
                finish();
            } else if (126 != selectParams.sceneType && 108 != selectParams.sceneType) {
                if (102 == selectParams.sceneType) {
                    toggleMultiSelect();
                } else {
                    popDepartmentStack();
                }
            } else {
                finish();
            }
        } else {
            goBackOrCancel();
        }
    }

    /**
     * Mode -1 is locked. Mode 0 becomes 1 with multi-select on, and any other mode becomes 0 with
     * it off; the listener hears first, then the page reloads.
     */
    private void toggleMultiSelect() {
        if (this.selectParams.multiSelectMode == -1) {
            return;
        }
        if (this.selectParams.multiSelectMode == 0) {
            SelectParams selectParams = this.selectParams;
            selectParams.multiSelectMode = 1;
            selectParams.multiSelect = true;
        } else {
            SelectParams selectParams = this.selectParams;
            selectParams.multiSelectMode = 0;
            selectParams.multiSelect = false;
        }
        SelectStateListener selectStateListener = this.selectStateListener;
        if (selectStateListener != null) {
            selectStateListener.onParamsChanged(this.selectParams);
        }
        reloadParams();
    }

    public void setSelectStateListener(SelectStateListener selectStateListener) {
        this.selectStateListener = selectStateListener;
    }

    /**
     * Scene 126 with a department, or without list-based root selection, selects the whole
     * department by its vids. Other select-all pages toggle all rows and show the limit toast on
     * failure. Types 4 and 7 ask the host and select every row id; other pages select the
     * department as a unit or toggle its rows.
     */
    private void handleSelectAllClick() {
        int i = 0;
        if (shouldShowSelectAll()) {
            // The snapshot of allSelected decides the direction: true deselects and false selects.
            if (selectParams.sceneType == 126 && (currentDepartment != null || !selectParams.selectAllByListAtRoot)) {
                boolean allSelected = this.allSelected;
                if (currentDepartment == null) {
                    return;
                }
                selectionPending = true;
                selectDepartmentById(currentDepartment.getInfo().remoteId, !allSelected);
                return;
            }
            if (isAllSelectedState()) {
                adapter.selectAll(null, false, itemSelectListener);
            } else if (!adapter.selectAll(null, true, itemSelectListener)) {
                ToastUtil.showToast(getExceedLimitMessage(1), 0);
            }
            return;
        }
        int outFriendType = this.outFriendType;
        if (outFriendType == 4) {
            List<ContactItem> contactItems = adapter.getContactItems();
            HashSet<Long> hashSet = new HashSet<>();
            if (contactItems != null && contactItems.size() > 0) {
                for (; i < contactItems.size(); i++) {
                    hashSet.add(contactItems.get(i).getItemId());
                }
                setAllSelectedForGeneral(!canSelectAllInActivity(hashSet));
            }
        } else if (outFriendType == 7) {
            List<ContactItem> contactItems = adapter.getContactItems();
            HashSet<Long> hashSet = new HashSet<>();
            if (contactItems != null && contactItems.size() > 0) {
                for (; i < contactItems.size(); i++) {
                    hashSet.add(contactItems.get(i).getItemId());
                }
                setAllSelectedForDept(!canDeselectAllInActivity(hashSet));
            }
        } else {
            boolean allSelected = this.allSelected;
            if (currentDepartment == null) {
                return;
            }
            selectionPending = true;
            boolean isAllSelectedState = isAllSelectedState();
            // In unit mode the department and every child department row are checked, and each
            // child's vids are prefetched.
            if (isDepartmentSelectAllowed() && selectParams.selectDepartmentAsUnit) {
                selectDepartmentById(currentDepartment.getInfo().remoteId, !allSelected);
                for (ContactItem item : displayedList) {
                    if (item.mDepartment != null) {
                        adapter.setItemChecked(item, !allSelected);
                        ListStateHelper.getPartyAllVid(item.getItemId(), (IGetPartyAllVidCallback) null);
                    }
                }
            } else if (isAllSelectedState) {
                adapter.selectAll(null, false, itemSelectListener);
            } else if (!adapter.selectAll(null, true, itemSelectListener)) {
                ToastUtil.showToast(getExceedLimitMessage(1), 0);
            }
        }
    }

    /**
     * Subclasses may override.
     */
    protected boolean isMultiSelectEnabled() {
        return selectParams.multiSelect;
    }

    /**
     * Back leaves search first, and only then leaves the page.
     */
    private void goBackOrCancel() {
        if (isSearchMode) {
            exitSearchMode();
        } else {
            finishOrPop();
        }
    }

    /**
     * Does nothing outside search mode; the search is cancelled before the adapter leaves search
     * mode so no late result fills it.
     */
    public void exitSearchMode() {
        if (!isSearchMode) {
            return;
        }
        dataSearchHelper.cancelSearch();
        isSearchMode = false;
        adapter.setSearchMode(false);
        mTopBarView.setNoneSearchMode();
        refreshTopBar();
        AppUtil.hideSoftInput(getActivity());
        updateData();
        refreshView();
        scrollToPosition(0);
    }

    /**
     * Pops one page if there is a deeper one, otherwise finishes the host activity.
     */
    private void finishOrPop() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
            resetMultiSelectState();
        } else {
            if (ContactPickerResult.isFromChatList(getActivity().getIntent())) {
                StatisticsUtil.report(78502618, "cancel_from_chatlist", 1);
            }
            getActivity().finish();
        }
    }

    /**
     * Turns off multi-forward mode after back only when resetOnBack asks for it and this is not a
     * folder page.
     */
    private void resetMultiSelectState() {
        if (this.selectParams.multiSelect && this.selectParams.multiSelectMode == 1 && this.selectParams.resetOnBack
                && !isSpecialFolderType(outFriendType)) {
            SelectParams selectParams = this.selectParams;
            selectParams.multiSelect = false;
            selectParams.multiSelectMode = 0;
            SelectStateListener selectStateListener = this.selectStateListener;
            if (selectStateListener != null) {
                selectStateListener.onParamsChanged(selectParams);
            }
        }
    }

    /**
     * Clears the key, flags and old results before showing the search bar, so the first typed key
     * is not taken for a repeat.
     */
    protected void enterSearchMode() {
        if (isExternalSelectScene()) {
            StatisticsUtil.report(StatisticsUtil.EmCountReportItem.ADD_CONTACT_SEARCH_CLICK, 1);
        }
        isSearchMode = true;
        adapter.setSearchMode(true);
        mSearchKey = null;
        searchFlags = 0;
        int backIcon = selectParams.sceneType == 109 ? com.zwfw.YueZhengYi.R.drawable.top_bar_back_yellow
                : R.drawable.svg_topbar_icon_back;
        mTopBarView.setSearchMode(new SearchTextWatcher(this), "", R.string.top_bar_search, backIcon);
        mTopBarView.requestSearchFocus();
        searchResultList.clear();
        refreshTopBar();
        updateData();
        refreshView();
    }

    /**
     * The flag picks search scope 108 or 109 over the members of the params conversation.
     */
    private void searchInConversation(boolean z) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
        dataSearchHelper.search(mSearchKey, conversation.getMemberIds(), z ? 108 : 109);
    }

    /**
     * Searches the members of the clicked conversation when group members can be chosen and
     * parentId is set, otherwise of the params conversation; nothing runs if the conversation is
     * not found.
     */
    private void searchConversationMembers() {
        ConversationManager conversationManager = ConversationManager.getInstance();
        long id;
        if (!selectParams.supportChooseGroupMember || (id = this.parentId) == 0L) {
            id = selectParams.conversationId;
        }
        Conversation2 conversation = conversationManager.getConversation(id);
        if (conversation != null) {
            dataSearchHelper.search(mSearchKey, conversation.getMemberIds(), 100);
        }
    }

    /**
     * Follows the conversation's manual-sort flag; scene 103 also needs the manual-sort feature.
     */
    public boolean isManualSort() {
        Conversation2 conversation;
        if (selectParams != null) {
            conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
        } else {
            conversation = null;
        }
        if (conversation == null) {
            return false;
        }
        if (conversation.isManualSort() && selectParams.sceneType == 103) {
            return AppContext.features.isManualSortInSceneEnabled();
        }
        return conversation.isManualSort();
    }

    /**
     * The same key ignoring case returns true and changes nothing, so "Ann" after "ann" is
     * ignored. A new key resets flags and asks for a scroll to the top; an empty key also clears
     * results and reloads.
     */
    private boolean onSearchKeyChanged(String searchKey) {
        if (searchKey != null && searchKey.equalsIgnoreCase(mSearchKey)) {
            return true;
        }
        mSearchKey = searchKey;
        pendingScrollReset = true;
        searchFlags = 0;
        if (StringUtil.isEmpty(mSearchKey)) {
            isSearching = false;
            Logger2.w("CommonSelectFragment", "invalid params", selectParams);
            searchResultList.clear();
            updateData();
            refreshView();
            return false;
        }
        return false;
    }

    private void refreshSearchBar() {
        if (isSearchMode) {
            mTopBarView.requestSearchFocus();
        }
    }

    private boolean isSaasEnabled() {
        return AppContext.features.isSaasSupported() && CorpAccountHelper.isSaasLogin();
    }

    /**
     * Removes the current user from the first list in the listed scenes, then drops
     * other-enterprise users and saas out friends, and in scenes 2001, 2002, 118, 116 and 120
     * drops rows by their role in the conversation. The remaining rows also pass
     * filterContactItems.
     */
    private List<ContactItem> filterOwnerItems(List<ContactItem> list) {
        ContactItem selfItem = null;
        if (list != null && (selectParams.sceneType == 103 || selectParams.sceneType == 105
                || selectParams.sceneType == 107 || selectParams.sceneType == 116 || selectParams.sceneType == 118
                || selectParams.sceneType == 119 || selectParams.sceneType == 120 || selectParams.sceneType == 109
                || selectParams.sceneType == 2001 || selectParams.sceneType == 2002)) {
            for (ContactItem item : list) {
                if (AccountUtil.isSelf(item)) {
                    selfItem = item;
                    break;
                }
            }
        }
        if (selfItem != null) {
            list.remove(selfItem);
        }
        Conversation2 conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
        List<ContactItem> result = new ArrayList<>();
        if (list != null) {
            for (ContactItem item : list) {
                // With the conversation, 2001 drops admins, 2002 non-admins, 118 the owner and
                // admins, 116 the owner and 120 admins; each of these scenes also drops
                // non-members.
                if (!selectParams.needOutFriendFolder && item.mUser != null
                        && !AccountUtil.isCurrentEnterpriseUser(item.mUser) && !isSaasEnabled()
                        || AppContext.features.isSaasSupported()
                        && (selectParams.sceneType == 2001 || selectParams.sceneType == 2002) && item.isOutFriend()
                        || conversation != null
                        && (selectParams.sceneType == 2001 || selectParams.sceneType == 2002
                        || selectParams.sceneType == 118 || selectParams.sceneType == 120 || selectParams.sceneType == 116)
                        && (selectParams.sceneType == 2001 && conversation.isAdmin(item.getUser().getRemoteId())
                        || selectParams.sceneType == 2002 && !conversation.isAdmin(item.getUser().getRemoteId())
                        || selectParams.sceneType == 118
                        && (conversation.getOwnerId() == item.getUser().getRemoteId()
                        || conversation.isAdmin(item.getUser().getRemoteId()))
                        || selectParams.sceneType == 116 && conversation.getOwnerId() == item.getUser().getRemoteId()
                        || selectParams.sceneType == 120 && conversation.isAdmin(item.getUser().getRemoteId())
                        || !conversation.hasMember(item.getUser().getRemoteId()))) {
                    continue;
                }
                result.add(item);
            }
        }
        return filterContactItems(result);
    }

    /**
     * Drops rows for dismissed conversations and returns a new list; null or empty input gives
     * null, which the section step treats as empty.
     */
    private List<ContactItem> removeConversationItems(List<ContactItem> list) {
        if (list != null && list.size() > 0) {
            List result = new ArrayList<>(list);
            for (ContactItem item : list) {
                if (item.mConvsationItem == null || !item.mConvsationItem.isDismissed()) {
                    continue;
                }
                result.remove(item);
            }
            return result;
        }
        return null;
    }

    /**
     * Keeps every non-null row that is not a department; an empty or null list gives an empty
     * list.
     */
    private List<ContactItem> removeDepartmentItems(List<ContactItem> list) {
        List<ContactItem> result = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (ContactItem item : list) {
                if (item != null && item.mType != 2) {
                    result.add(item);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Merges this result into the accumulated users and groups and rebuilds the rows only when the
     * helper's key is still the current one; otherwise it only refreshes.
     */
    @Override
    public void onDataSearchResult(DataSearchHelper.SearchResult result, int resultFrom, boolean isFinished, int checkEmployee) {
        isSearching = false;
        if (selectParams.sceneType == 102) {
            result.userList = removeDepartmentItems(result.userList);
        }
        List<ContactItem> users = userDataHelper.operateUserList(result.userList, resultFrom, isFinished, checkEmployee, canSearchServer());
        List<ContactItem> groupList = result.groupList;
        List<ContactItem> mergedUsers = DataSearchHelper.mergeResult(searchUsers, users);
        List<ContactItem> mergedGroups = DataSearchHelper.mergeResult(searchGroups, result.groupList);
        searchUsers = ListUtil.nonNull(mergedUsers);
        searchGroups = ListUtil.nonNull(mergedGroups);
        searchResultList.clear();
        clearSearchFlag(dataSearchHelper.getSearchKey(), 1);
        String mSearchKey = CommonSelectFragment.mSearchKey;
        if (mSearchKey != null && mSearchKey.equals(dataSearchHelper.getSearchKey())) {
            List<ContactItem> filteredUsers = filterOwnerItems(mergedUsers);
            List<ContactItem> filteredGroups = removeConversationItems(mergedGroups);
            boolean serverSearchEnabled = selectParams.serverSearchEnabled;
            // Scene 102 gets user and group sections with headers -1001 and -1002; scene 126 one
            // user section.
            if (selectParams.sceneType == 102) {
                addSearchResultSection(filteredUsers, -1001);
                addSearchResultSection(filteredGroups, -1002);
            } else if (selectParams.sceneType == 126) {
                addSearchResultSection(filteredUsers, Integer.MAX_VALUE);
            } else {
                if (AppContext.features.isLargeArchEnabled()) {
                    serverSearchEnabled = true;
                }
                // Group-conversation pages that allow picking members, and the recent page, list
                // matching conversations first; users follow without a header.
                if (outFriendType == 21 && selectParams.supportChooseGroupMember || outFriendType == 101) {
                    addSearchResultSection(filteredGroups, -1002);
                }
                List<ContactItem> sortedUsers = selectParams.sceneType == 118 ? filterByFixedItems(filteredUsers)
                        : filteredUsers;
                searchResultList.addAll(SearchResultSorter.INSTANCE.sort(sortedUsers));
            }
            if (unitGroupMode) {
                searchResultList = sortHelper.groupByUnit(searchResultList, displayedList);
            }
            fixSearchResultHeader();
            updateData();
            refreshAfterDataLoad();
            // Server search waits 200 when nothing local was found and 500 otherwise.
            serverSearchHelper.needServerSearch("onDataSearchResultCallback",
                    CollectionUtil.count(searchResultList) == 0 ? 200L : 500L, false, serverSearchEnabled);
            return;
        }
        updateData();
        refreshView();
    }

    /**
     * Scene 118 keeps only results present in the fixed source list, matched with ContactItem
     * equality; an empty source list keeps all.
     */
    private List<ContactItem> filterByFixedItems(List<ContactItem> list) {
        List<ContactItem> sourceList = this.sourceList;
        if (sourceList != null && sourceList.size() > 0) {
            Set hashSet = new HashSet<>(this.sourceList);
            List<ContactItem> result = new ArrayList<>(list.size());
            for (ContactItem item : list) {
                if (hashSet.contains(item)) {
                    result.add(item);
                }
            }
            return result;
        }
        return list;
    }

    /**
     * If the first row is not a header (type 4) but the last one is, the header is moved to the
     * front.
     */
    private void fixSearchResultHeader() {
        List<ContactItem> searchResultList = this.searchResultList;
        if (searchResultList != null && searchResultList.size() > 0 && this.searchResultList.get(0).mType != 4) {
            Logger2.e("CommonSelectFragment", "fixSearchResultListHeaderInBottom 列表第一个元素竟然不是 HEADER");
            List<ContactItem> results = this.searchResultList;
            if (results.get(results.size() - 1).mType == 4) {
                ContactItem header = results.remove(results.size() - 1);
                this.searchResultList.add(0, header);
                Logger2.e("CommonSelectFragment", "fixSearchResultListHeaderInBottom 出现了header在列表底部的问题，fix");
            }
        }
    }

    /**
     * Counts the accumulated users and groups.
     */
    private int getSearchResultCount() {
        return ListUtil.size(searchUsers) + ListUtil.size(searchGroups);
    }

    /**
     * For the current key the bit is set; for any other key it is cleared. With flags 0 and key
     * "a", setSearchFlag("a", 1) gives 1.
     */
    public void setSearchFlag(String key, int flag) {
        if (key != null && key.equals(mSearchKey)) {
            searchFlags |= flag;
            return;
        }
        searchFlags &= ~flag;
    }

    /**
     * Clears the bit only when the key is still current.
     */
    protected void clearSearchFlag(String key, int flag) {
        if (key != null && key.equals(mSearchKey)) {
            searchFlags &= ~flag;
        }
    }

    /**
     * Only scene 104 waits for flags; any other scene is always complete.
     */
    protected boolean isSearchResultComplete() {
        return 104 != selectParams.sceneType || searchFlags == 0;
    }

    /**
     * A header goes in only when the filtered section has rows.
     */
    protected void addSearchResultSection(List<ContactItem> list, int headerId) {
        List<ContactItem> filtered = filterContactItems(list);
        if (filtered != null && filtered.size() > 0) {
            ContactItem header = new ContactItem(headerId, 0);
            searchResultList.add(header);
            Log.i("CommonSelectFragment", "addSearchResultList 添加了 header: " + headerId);
            searchResultList.addAll(filtered);
        }
    }

    /**
     * Null gives an empty list. Meeting picks in scene 100 drop cross-deploy groups first; scenes
     * 118 and 120 use only their own filter; filter type 0 returns the list itself, not a copy.
     */
    private List<ContactItem> filterContactItems(List<ContactItem> list) {
        List<ContactItem> result = new ArrayList<>(20);
        if (list == null) {
            return result;
        }
        if (AppContext.features.isCrossDeployEnabled() && selectParams.fromMeeting && selectParams.sceneType == 100) {
            List<ContactItem> withoutCrossDeploy = new ArrayList<>(list.size());
            for (ContactItem item : list) {
                if (item.mConvsationItem != null && item.mConvsationItem.isCrossDeployGroup()) {
                    continue;
                }
                withoutCrossDeploy.add(item);
            }
            if (withoutCrossDeploy.isEmpty()) {
                return withoutCrossDeploy;
            }
            list = withoutCrossDeploy;
        }
        if (isRestrictedScene()) {
            for (ContactItem item : list) {
                if (passesRestrictedFilter(item)) {
                    result.add(item);
                }
            }
            return result;
        }
        if (selectParams.mItemFilterType == 0) {
            return list;
        }
        Logger2.d("CommonSelectFragment", "filterContactItems, filterType:", selectParams.mItemFilterType);
        for (ContactItem item : list) {
            if (passesItemFilter(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private boolean isRestrictedScene() {
        return selectParams.sceneType == 120 || selectParams.sceneType == 118;
    }

    /**
     * Scene 118 keeps every row; scene 120 drops group admins.
     */
    private boolean passesRestrictedFilter(ContactItem item) {
        return selectParams.sceneType != 120 || !ContactSorter.getInstance().isGroupAdmin(item.getUser().getRemoteId());
    }

    /**
     * Non-users pass; users need a visible, non-empty alias.
     */
    private boolean isFilterValidUser(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }
        if (ContactCache.ContactInfo.of(item.getUser()).isAliasHidden()) {
            return false;
        }
        return !StringUtil.isEmpty(item.mUser.getInfo().alias);
    }

    /**
     * Non-users pass; users pass with a work phone, a hidden mobile, or a non-empty mobile.
     */
    private boolean hasPhoneOrMobile(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }
        ContactCache.ContactInfo info = ContactCache.ContactInfo.of(item.getUser());
        return info.hasWorkPhone() || info.isMobileHidden()
                || item.mUser.getInfo().mobile != null && item.mUser.getInfo().mobile.length() > 0;
    }

    /**
     * Checks each filter bit in turn. Bit 64 assigns the result outright, so bits 2 and 64
     * together pass a same-corp user who has no phone. Later bits can still refuse, scene 126 with
     * filterFlags bit 2 takes out friends back, and out-group conversations are refused last
     * unless enabled.
     */
    private boolean passesItemFilter(ContactItem item) {
        boolean valid = !hasFlag(selectParams.mItemFilterType, 2) || hasPhoneOrMobile(item);
        if (hasFlag(selectParams.mItemFilterType, 4) && !isNotPstnContact(item)) {
            valid = false;
        }
        if (hasFlag(selectParams.mItemFilterType, 1)) {
            if (!isFilterValidUser(item)) {
                valid = false;
            } else if (hasFlag(selectParams.mItemFilterType, 128) && item.getItemId() == AccountUtil.getVid()) {
                valid = false;
            }
        }
        if (hasFlag(selectParams.mItemFilterType, 16) && item.mType != 1 && item.mType != 4) {
            valid = false;
        }
        if (hasFlag(selectParams.mItemFilterType, 64)) {
            try {
                long corpId = AccountUtil.getCorpId();
                if (item.mType == 1 && item.mUser != null) {
                    valid = corpId == item.mUser.getCorpId();
                } else if (item.mType == 2 && item.mDepartment != null) {
                    valid = true;
                }
            } catch (Exception e) {
                Logger2.w("CommonSelectFragment", "isContactItemValid SELECT_FILTER_TYPE_CORP_ONLY err:", e.getMessage());
            }
        }
        if (hasFlag(selectParams.mItemFilterType, 8) && item.mType != 2 && item.mType != 4) {
            valid = false;
        }
        if (hasFlag(selectParams.mItemFilterType, 2048) && item.mUser != null
                && User.isWeixinXidUser(item.mUser.getRemoteId())) {
            valid = false;
        }
        if (hasFlag(selectParams.mItemFilterType, 4096) && item.isExternalFolderItem()) {
            valid = false;
        }
        if (selectParams.sceneType == 126 && (2 & selectParams.filterFlags) != 0 && item.mUser != null
                && item.mUser.isOutFriend()) {
            valid = true;
        }
        if (item.isGroupConversation() && item.mConvsationItem.isOutGroup() && !selectParams.outGroupConvItemEnabled) {
            return false;
        }
        return valid;
    }

    /**
     * Non-users pass; users pass only when the mobile is not hidden and there is no work phone.
     */
    private boolean isNotPstnContact(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }
        ContactCache.ContactInfo info = ContactCache.ContactInfo.of(item.getUser());
        return !info.isMobileHidden() && !info.hasWorkPhone();
    }

    /**
     * Ignored before the list exists.
     */
    protected void scrollToPosition(int position) {
        SuperListView listView = this.listView;
        if (listView == null) {
            return;
        }
        listView.setSelection(position);
    }

    /**
     * "%" leaves the dialog text alone but still scrolls to its section.
     */
    public void scrollToIndex(String index) {
        if (listView == null) {
            return;
        }
        if (indexDialogView != null && !"%".equals(index)) {
            indexDialogView.setText(index);
        }
        scrollToPosition(adapter.getPositionForSection(index));
    }

    /**
     * The letter dialog shows only while the index bar is visible.
     */
    public void showIndexDialog() {
        if (indexView.getVisibility() != View.VISIBLE) {
            return;
        }
        TextView indexDialogView = this.indexDialogView;
        if (indexDialogView != null) {
            indexDialogView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from HideIndexDialogTask.
     */
    protected void hideIndexDialog() {
        indexDialogView.setVisibility(View.GONE);
    }

    public void setIndexTitles(String[] indexTitles) {
        this.indexTitles = indexTitles;
    }

    /**
     * The index shows only outside search mode and with titles.
     */
    public void updateIndexView() {
        if (indexView == null) {
            return;
        }
        String[] indexTitles = this.indexTitles;
        if (indexTitles != null && indexTitles.length > 0 && !isSearchMode) {
            Logger2.i("CommonSelectFragment", "updateIndexView mIndexTitles=" + Arrays.toString(this.indexTitles));
            indexView.setIndexTitles(this.indexTitles);
            indexView.setVisibility(View.VISIBLE);
        } else {
            indexView.setVisibility(View.GONE);
        }
    }

    /**
     * A double tap on the top bar scrolls to the top.
     */
    @Override
    public void onDoubleClicked() {
        scrollToPosition(0);
    }

    /**
     * Re-renders the rows once the adapter exists.
     */
    @Override
    public void onConfigChanged() {
        ContactSelectAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when this page returns to the top of the stack, so the top bar and rows follow changes
     * made on deeper pages.
     */
    @Override
    public void onTopResume() {
        refreshTopBar();
        ContactSelectAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fast double clicks are ignored; a checkbox's tag holds its adapter position.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == com.zwfw.YueZhengYi.R.id.select_cb && view.getTag() != null) {
            onSingleItemSelected((Integer) view.getTag());
        }
    }

    /**
     * Checkbox path with the same user guards as onItemClick. Departments in unit mode with the
     * guide already shown fetch their size: selecting more than 50 members shows the guide dialog,
     * so 80 asks and 30 selects at once. Before the guide has been shown, deselecting is direct
     * and selecting marks it shown and asks.
     */
    private void onSingleItemSelected(Integer position) {
        ContactItem item = (ContactItem) adapter.getItem(position);
        if (item != null && !item.isListHeader()) {
            Logger2.log(Log.DEBUG, "CommonSelectFragment", "itemType", Integer.valueOf(item.mType), "itemId",
                    Long.valueOf(item.getItemId()), "onSingleItemSelected position", position);
            if (selectParams.sceneType == 123 && ContactCache.ContactInfo.isExternalUser(item.getUser())) {
                DialogUtil2.showDialog(getContext(), null,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.attendance_cannot_set_external_user_to_reporter),
                        AppContext.getString(R.string.common_ok), null);
                return;
            }
            if (!StringUtil.isEmpty(selectParams.externalUserForbiddenTips)
                    && ContactCache.ContactInfo.isExternalUser(item.getUser())) {
                DialogUtil2.showDialog(getContext(), null, selectParams.externalUserForbiddenTips,
                        AppContext.getString(R.string.common_ok), null);
                return;
            }
            boolean checked = adapter.isCheckedAt(position);
            if (!checkAddMultiForwardValid(item, adapter.getSelectedItems(), !checked)) {
                return;
            }
            if (!checked && adapter.canSelectAt(selectParams.sceneType)) {
                if (2001 == selectParams.sceneType) {
                    showSubAdminLimitDialog(getContext());
                } else {
                    ToastUtil.showToast(getExceedLimitMessage(item.mType), 3);
                }
                return;
            }
            if (item.mType == 2) {
                if (isDepartmentSelectAllowed() && selectParams.selectDepartmentAsUnit) {
                    if (ConfigFactory.getInstance().getPreferences().getBoolean("key_depratment_conversation_guide_shown", false)) {
                        AsyncFlow.create(emitter -> {
                            countDepartmentMembers(item, emitter);
                        }).onResult(count -> {
                            handleDepartmentSelectResult(checked, item, count);
                        }).start();
                    } else if (checked) {
                        doDepartmentItemSelected(item, false);
                    } else {
                        markGuideShownAndShowDialog(item);
                    }
                } else {
                    adapter.setItemCheckedAt(position, !checked);
                    ItemSelectListener itemSelectListener = this.itemSelectListener;
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(this, item, !checked);
                    }
                }
            } else if (item.mType != 1 && item.mType != 3) {
                if (ContactLoader.isSelectAllItem(item)) {
                    toggleAllInGroup(item);
                } else if (item.mType == 4) {
                    handleSpecialItemClick(item);
                }
            } else {
                if (checkSelectableCollection(Collections.singletonList(item), item.mType)) {
                    return;
                }
                if (item.mType == 1 && item.isOutFriend()) {
                    LoginCallbacks.getInstance().requestLogin(getActivity(), getOutFriendType(item),
                            new SelectAfterLoginIntCallback(this, position, checked, item));
                } else {
                    onUserOrConversationItemClick(position, checked, item);
                }
            }
        }
    }

    /**
     * Large-arch fetches the real count; otherwise the cached user count is emitted.
     */
    private static void countDepartmentMembers(ContactItem item, FlowEmitter emitter) {
        int userCount = item.getDepartment().getInfo().userCount;
        if (AppContext.features.isLargeArchEnabled()) {
            LargeArchDepartmentManager.loadMemberCount(emitter, item.getDepartment(), userCount);
        } else {
            emitter.onNext(userCount);
        }
    }

    /**
     * Only selecting more than 50 members asks first; deselecting never asks.
     */
    private void handleDepartmentSelectResult(boolean checked, ContactItem item, Integer count) {
        if (count.intValue() > 50 && !checked) {
            showDeptGuideDialog(item);
        } else {
            doDepartmentItemSelected(item, !checked);
        }
    }

    /**
     * The guide is shown once by saving the preference before the dialog.
     */
    private void markGuideShownAndShowDialog(ContactItem item) {
        ConfigFactory.getInstance().getPreferences().setBoolean("key_depratment_conversation_guide_shown", true);
        showDeptGuideDialog(item);
    }

    /**
     * ConfirmSelectDialogListener selects the department if the user agrees.
     */
    private void showDeptGuideDialog(ContactItem item) {
        DialogUtil2.showDialog(getActivity(), null,
                AppContext.getString(com.zwfw.YueZhengYi.R.string.select_dept_dialog_guide_content),
                AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel),
                new ConfirmSelectDialogListener(this, item));
    }

    /**
     * Last step for a user or conversation: runs the xid-user, meeting, folder-tip, out-friend,
     * cross-deploy and chat-permission checks, then flips the check state, tells the listener and
     * leaves search mode.
     */
    private void onUserOrConversationItemClick(Integer position, boolean checked, ContactItem item) {
        if (item == null) {
            Logger2.log(Log.ERROR, "CommonSelectFragment", "onUserOrConversationItemClick item is null position " + position);
            return;
        }
        // Creating a new conversation with at most one other member does not need the WeChat user check.
        boolean needWechatCheck = !(selectParams.conversationId == -1L && !selectParams.filterWechatUser
                && (adapter.getSelectedItems().size() == 1 && checked || adapter.getSelectedItems().size() == 0));
        // True without saas support outside scenes 125 and 110 to 112; these scenes get the
        // create-group wording.
        boolean isCreateGroupScene;
        if (!AppContext.features.isSaasSupported() && selectParams.sceneType != 125 && selectParams.sceneType != 110
                && selectParams.sceneType != 111 && selectParams.sceneType != 112) {
            isCreateGroupScene = true;
        } else {
            isCreateGroupScene = false;
        }
        // A selection holding an xid user, or clicking one, is refused unless the params allow it.
        if ((selectParams.sceneType == 110 || selectParams.sceneType == 111 || selectParams.sceneType == 112
                || isCreateGroupScene) && needWechatCheck) {
            Iterator<ContactItem> iterator = adapter.getSelectedItems().iterator();
            boolean hasWechatUser;
            while (true) {
                if (!iterator.hasNext()) {
                    hasWechatUser = false;
                    break;
                }
                ContactItem selected = iterator.next();
                if (selected.getUser() != null && selected.getUser().isWeixinXidUser()) {
                    hasWechatUser = true;
                    break;
                }
            }
            if ((hasWechatUser || item.getUser() != null && item.getUser().isWeixinXidUser())
                    && !selectParams.allowWechatUser) {
                if (isCreateGroupScene) {
                    DialogUtil2.showDialog(getContext(), null,
                            AppContext.getString(com.zwfw.YueZhengYi.R.string.wechat_create_group_not_support),
                            AppContext.getString(R.string.common_ok), null);
                } else {
                    DialogUtil2.showDialog(getContext(), null,
                            AppContext.getString(com.zwfw.YueZhengYi.R.string.wechat_group_voip_not_support),
                            AppContext.getString(R.string.common_I_know), null);
                }
                return;
            }
        }
        // Meeting picks refuse xid users who are not added contacts.
        if (selectParams.fromMeeting && item.getUser() != null && item.getUser().isWeixinXidUser()
                && !com.tencent.wework.foundation.logic.ContactService.getService()
                .IsContactAdded(item.getUser().getRemoteId())) {
            DialogUtil2.showDialog(getContext(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.wechat_voip_not_friend_not_support),
                    AppContext.getString(R.string.common_ok), null);
            return;
        }
        // Scene 102 shows folder tips for forwards between inner and outer folders.
        if (selectParams.sceneType == 102) {
            if (selectParams.showTipsForwardToExternalFolder && item.getConversation() != null
                    && item.getConversation().hasOutMember()) {
                DialogUtil2.showDialog(getContext(), (String) null,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.enterprise_disk_not_support_transfer_to_outer_groups),
                        AppContext.getString(R.string.common_sure), null, null);
                return;
            }
            if (selectParams.showTipsExternalForwardToInnerFolder && (item.mType == 1 && !item.isOutFriend()
                    || item.mType == 3 && item.getConversation() != null && !item.getConversation().hasOutMember())) {
                DialogUtil2.showDialog(getContext(), (String) null,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.enterprise_disk_not_support_transfer_outer_file_to_inner_files),
                        AppContext.getString(R.string.common_sure), null, null);
                return;
            }
        }
        // When the corp does not allow out friends, a user from another corp may still be picked
        // if already a member, matching the member's cloud vid with the user's remote id or saas
        // user id.
        boolean isExistingMember;
        if (!CorpAccountHelper.isCorpAllowOutFriend() && item.getUser() != null && !item.getUser().isLoginSameCorp()) {
            Conversation2 conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
            boolean found = false;
            if (conversation != null) {
                for (Conversation2.ConversationMember member : conversation.getMembers()) {
                    long cloudVid = member.getUser().getCloudVid();
                    if (cloudVid != item.getUser().getRemoteId() && (item.getUser().getSaasUser() == null
                            || item.getUser().getSaasUser().getRemoteId() != cloudVid)) {
                        continue;
                    }
                    found = true;
                    break;
                }
            }
            isExistingMember = found;
        } else {
            isExistingMember = false;
        }
        if (!isExistingMember && !CorpAccountHelper.isCorpAllowOutFriend() && item.getUser() != null
                && !item.getUser().isLoginSameCorp()) {
            DialogUtil2.showDialog(getContext(),
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.no_external_permission_tips_custom), null,
                    AppContext.getString(R.string.common_ok), null, null);
            return;
        }
        // Cross-deploy users are refused in scenes 111 and 112, in meeting picks, and in scene 100
        // when mixed with external groups or out friends; other scenes allow them.
        if (AppContext.features.isCrossDeployEnabled()) {
            boolean notSupported = CorpAccountHelper.isCrossDeployUser(item.mUser);
            int sceneType = selectParams.sceneType;
            int tipsRes;
            if (sceneType != 100) {
                switch (sceneType) {
                    case 111:
                    case 112:
                        tipsRes = com.zwfw.YueZhengYi.R.string.cross_deploy_voip_not_support;
                        break;
                    default:
                        notSupported = false;
                        tipsRes = 0;
                        break;
                }
            } else {
                Conversation2 conversation;
                if (selectParams.conversationId != -1L) {
                    conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
                } else {
                    conversation = null;
                }
                if (selectParams.fromMeeting) {
                    tipsRes = com.zwfw.YueZhengYi.R.string.cross_deploy_meeting_not_support;
                } else if (conversation != null && conversation.isCrossDeployGroup()) {
                    if (item.mUser.isOutFriend()) {
                        notSupported = true;
                        tipsRes = com.zwfw.YueZhengYi.R.string.cross_deploy_group_add_member_not_support_external;
                    } else {
                        notSupported = false;
                        tipsRes = 0;
                    }
                } else if (conversation != null && conversation.isExternal()) {
                    if (notSupported) {
                        notSupported = true;
                        tipsRes = com.zwfw.YueZhengYi.R.string.external_group_add_member_not_support_cross_deploy;
                    } else {
                        notSupported = false;
                        tipsRes = 0;
                    }
                } else if (!canAddUserInSelection(item.mUser)) {
                    tipsRes = selectParams.conversationId == -1L
                            ? com.zwfw.YueZhengYi.R.string.create_group_not_support_external_cross_deploy
                            : com.zwfw.YueZhengYi.R.string.group_add_member_not_support_external_cross_deploy;
                    notSupported = true;
                } else {
                    notSupported = false;
                    tipsRes = 0;
                }
            }
            if (notSupported) {
                DialogUtil2.showDialog(getContext(), null, AppContext.getString(tipsRes),
                        AppContext.getString(R.string.common_ok), null);
                return;
            }
        }
        if (item.mType == 1 && selectParams.sceneType != 129) {
            if (isChatPermissionCheckEnabled()) {
                if (ContactManager.checkChatPermission(item.getUser()) == ContactManager.ChatPermissionCheckResult.RequestChatApply
                        && !hasFlag(selectParams.mItemFilterType, 1)) {
                    ContactDetailActivity.showChatApplyDialog(getActivity(), false, item.getItemId());
                    Logger2.log(Log.INFO, "CommonSelectFragment", "showChatApplyDialog isApplychatForAlll");
                    return;
                }
            } else if (!AppContext.features.isChatPermissionCheckDisabled()) {
                // Deny shows a message unless filter bit 1 is set, and a chat-apply result opens
                // the apply dialog.
                ContactManager.ChatPermissionCheckResult result = getChatPermission(item);
                if (result == ContactManager.ChatPermissionCheckResult.Deny && !hasFlag(selectParams.mItemFilterType, 1)) {
                    String message = String.format(getString(com.zwfw.YueZhengYi.R.string.no_chat_permission_ios),
                            item.getUser().getName());
                    DialogUtil2.showDialog(getActivity(), null, message, AppContext.getString(R.string.common_ok), null);
                    return;
                }
                if (result == ContactManager.ChatPermissionCheckResult.RequestChatApply) {
                    ContactDetailActivity.showChatApplyDialog(getActivity(), false, item.getUser().getRemoteId());
                    Logger2.log(Log.INFO, "CommonSelectFragment", "showChatApplyDialog");
                    return;
                }
            }
        }
        // Meeting picks refuse group conversations with no out members.
        if (item.mType == 3 && selectParams.fromMeeting && item.getConversation() != null
                && !item.getConversation().hasOutMember() && !item.getConversation().isSingleChat()) {
            DialogUtil2.showDialog(getContext(),
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.voip_meeting_not_support_forward_conversation), null,
                    AppContext.getString(R.string.common_ok), null, null);
            return;
        }
        if (item.mType == 3 && selectParams.fromMeeting && selectParams.sceneType == 102 && item.mConvsationItem != null
                && item.mConvsationItem.isSingleChat()) {
            User user = item.mConvsationItem.getUser();
            if (!AppContext.features.isChatPermissionCheckDisabled()
                    && ContactManager.checkChatPermission(user, false, true) == ContactManager.ChatPermissionCheckResult.RequestChatApply) {
                ContactDetailActivity.showChatApplyDialog(getActivity(), false, user.getRemoteId());
                return;
            }
        }
        if (item.mType == 3 && selectParams.sceneType == 102 && item.mConvsationItem != null
                && item.mConvsationItem.isSingleChat()) {
            User user = item.mConvsationItem.getUser();
            if (!AppContext.features.isChatPermissionCheckDisabled()
                    && ContactManager.checkChatPermission(user, true, false) == ContactManager.ChatPermissionCheckResult.RequestChatApply) {
                ContactDetailActivity.showChatApplyDialog(getActivity(), false, user.getRemoteId());
                return;
            }
        }
        // The checks passed, so the row flips and the listener hears the new state.
        adapter.setItemCheckedAt(position, !checked);
        ItemSelectListener itemSelectListener = this.itemSelectListener;
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(this, item, !checked);
        }
        if (isSearchMode) {
            exitSearchMode();
        }
        if (shouldRefreshSearchBar()) {
            refreshSearchBar();
        }
    }

    /**
     * A cross-deploy user cannot join a selection holding out friends, and an out friend cannot
     * join one holding cross-deploy users; any other user is allowed.
     */
    private boolean canAddUserInSelection(User user) {
        boolean isCrossDeploy = CorpAccountHelper.isCrossDeployUser(user);
        boolean isOutFriend = !isCrossDeploy ? user.isOutFriend() : false;
        if (!isCrossDeploy && !isOutFriend) {
            return true;
        }
        List<ContactItem> selectedItems = adapter.getSelectedItems();
        if (!CollectionsUtil.isEmpty(selectedItems)) {
            for (ContactItem item : selectedItems) {
                if (item.mUser == null) {
                    continue;
                }
                if (isCrossDeploy) {
                    if (item.mUser.isOutFriend()) {
                        return false;
                    }
                    continue;
                }
                if (CorpAccountHelper.isCrossDeployUser(item.mUser)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Service and customer conversations check in scenes 110 to 112 and 100; otherwise every scene
     * except 103, 125 and 110 to 112 checks. An unchecked case allows direct chat.
     */
    private ContactManager.ChatPermissionCheckResult getChatPermission(ContactItem item) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(selectParams.conversationId);
        boolean needCheck = false;
        if (conversation != null && (conversation.isServiceConversation() || conversation.isCustomerConversation())) {
            if (selectParams.sceneType == 110 || selectParams.sceneType == 111 || selectParams.sceneType == 112
                    || selectParams.sceneType == 100) {
                needCheck = true;
            }
        } else if (selectParams.sceneType != 103 && selectParams.sceneType != 125 && selectParams.sceneType != 111
                && selectParams.sceneType != 110 && selectParams.sceneType != 112) {
            needCheck = true;
        }
        ContactManager.ChatPermissionCheckResult result = ContactManager.ChatPermissionCheckResult.DirectChat;
        return needCheck ? ContactManager.checkChatPermission(item.getUser(), !selectParams.fromMeeting)
                : ContactManager.ChatPermissionCheckResult.DirectChat;
    }

    /**
     * Selects or clears every row id through selectUsersByIds.
     */
    private void setAllSelectedForGeneral(boolean select) {
        List<ContactItem> contactItems = adapter.getContactItems();
        if (contactItems != null && contactItems.size() > 0) {
            long[] ids = new long[contactItems.size()];
            for (int i = 0; i < contactItems.size(); i++) {
                ids[i] = contactItems.get(i).getItemId();
            }
            selectUsersByIds(ids, select);
        }
    }

    /**
     * Same as the general case, used for type 7.
     */
    private void setAllSelectedForDept(boolean select) {
        List<ContactItem> contactItems = adapter.getContactItems();
        if (contactItems != null && contactItems.size() > 0) {
            long[] ids = new long[contactItems.size()];
            for (int i = 0; i < contactItems.size(); i++) {
                ids[i] = contactItems.get(i).getItemId();
            }
            selectUsersByIds(ids, select);
        }
    }

    /**
     * True means the click is used up: the adapter refuses, or the host handles it.
     */
    public boolean checkSelectableCollection(Collection<ContactItem> collection, int type) {
        ContactSelectAdapter adapter = this.adapter;
        if (adapter instanceof SelectableCollectionChecker) {
            return !((SelectableCollectionChecker) adapter).canSelect(getActivity(), collection);
        }
        if (getActivity() instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) getActivity()).handlePreSelected(collection, type, false);
        }
        return false;
    }

    /**
     * Ids of 0 or below are ignored; the party is marked as selecting, then PartyAllVidCallback
     * applies the selection once its vids arrive.
     */
    private void selectDepartmentById(long id, boolean select) {
        Logger2.d("CommonSelectFragment", "doDepartmentItemSelectedById()", id, select);
        if (id <= 0L) {
            return;
        }
        ListStateHelper.markPartySelecting(id);
        ListStateHelper.getPartyAllVid(id, new PartyAllVidCallback(this, select));
    }

    /**
     * Scene 124 skips ids already selected, the limit is checked with a toast when it is passed,
     * and the users are fetched for DepartmentUsersCallback; with no ids a toast is shown.
     */
    private void selectUsersByIds(long[] ids, boolean select) {
        if (select && 124 == selectParams.sceneType) {
            ids = adapter.excludeAlreadySelected(ids);
        }
        if (select && adapter.checkSelectLimit(selectParams.sceneType, ids == null ? new long[0] : ids)) {
            if (104 == selectParams.sceneType || 107 == selectParams.sceneType || 110 == selectParams.sceneType
                    || 100 == selectParams.sceneType || 1000 == selectParams.sceneType) {
                StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
            }
            ToastUtil.showToast(getExceedLimitMessage(1), 3);
            return;
        }
        if (ids != null && ids.length > 0) {
            ContactInfoFetcher.getUserByIdWithScene(ids, 4, 0L, new DepartmentUsersCallback(this, select));
        } else {
            ToastUtil.showToast("当前部门无成员", 2000);
        }
    }

    /**
     * Null is ignored; departments are selected by id.
     */
    private void doDepartmentItemSelected(ContactItem item, boolean select) {
        Logger2.d("CommonSelectFragment", "doDepartmentItemSelected()", item == null, select);
        if (item == null) {
            return;
        }
        selectDepartmentById(item.getItemId(), select);
    }

    /**
     * Keeps select-all and the confirm button in step with the selection.
     */
    @Override
    public void onDataChanged() {
        refreshTopBar();
    }

    /**
     * Department cache updates re-render rows; code 129 refreshes the host's conversation list at
     * the root of scene 102, or reloads group-conversation pages; search refresh re-renders.
     */
    @Override
    public void onTPFEvent(String topic, int msgCode, int param1, int param2, Object data) {
        super.onTPFEvent(topic, msgCode, param1, param2, data);
        if (TextUtils.equals(topic, "event_topic_department_updata")) {
            if (msgCode == 111) {
                Logger2.d("CommonSelectFragment", "onTPFEvent", "EVENT_MSGCODE_FULL_DEPARTMENT_CACHE_UPDATE");
                ContactSelectAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            if (msgCode == 129) {
                SelectParams selectParams = this.selectParams;
                if (selectParams != null && selectParams.sceneType == 102 && getActivity() instanceof CommonSelectActivity
                        && isAtRootStack()) {
                    ((CommonSelectActivity) getActivity()).refreshConversationList();
                } else if (outFriendType == 21) {
                    updateData();
                }
            }
        } else if (TextUtils.equals(topic, "topic_refresh_search_result")) {
            refreshView();
        }
    }

    /**
     * Any exception counts as not at the root.
     */
    private boolean isAtRootStack() {
        boolean atRoot = false;
        try {
            if (getFragmentManager().getBackStackEntryCount() <= 1) {
                atRoot = true;
            }
        } catch (Exception e) {
        }
        return atRoot;
    }

    /**
     * Never in the folder scene; scene 126 needs multi-select and filter bit 32; all other scenes
     * allow it.
     */
    protected boolean isDepartmentSelectAllowed() {
        if (isFolderScene()) {
            return false;
        }
        if (selectParams.sceneType == 126) {
            return selectParams.multiSelect && hasFlag(selectParams.mItemFilterType, 32);
        }
        return true;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    private boolean isFolderScene() {
        return selectParams.sceneType == 117;
    }

    private static void showSubAdminLimitDialog(Context context) {
        DialogUtil2.showDialog(context, null,
                AppContext.getString(com.zwfw.YueZhengYi.R.string.group_mgr_sub_admin_setting_limit,
                new Object[]{Integer.valueOf(ContactSorter.getMaxSubAdminCount())}),
                AppContext.getString(R.string.common_ok), null);
    }

    @Override
    public boolean handleBackKeyClicked() {
        goBackOrCancel();
        return true;
    }

    /**
     * Types 998 and 999 are the folder pages.
     */
    private boolean isSpecialFolderType(int type) {
        return 998 == type || 999 == type;
    }

    private void refreshSearchFooter() {
    }

    private boolean isChatPermissionCheckEnabled() {
        return false;
    }

    /**
     * All bits of flag must be set: hasFlag(6, 2) is true, hasFlag(4, 6) is false.
     */
    static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Hook for subclasses; true refreshes the search bar after each pick.
     */
    protected boolean shouldRefreshSearchBar() {
        return true;
    }

    /**
     * Hook for subclasses; false makes updateConfirmButton do nothing.
     */
    protected boolean hasConfirmButton() {
        return false;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onSearchKeyUpdated(String key) {
    }

    /**
     * Posted through mHandler so the letter dialog hides after a delay.
     */
    public final class HideIndexDialogTask implements Runnable {
        private HideIndexDialogTask() {
        }

        @Override
        public void run() {
            CommonSelectFragment.this.hideIndexDialog();
        }
    }

    /**
     * Settings for one picker, shared by reference between pages unless copied. copy is shallow,
     * so arrays, lists and the listener stay shared. mItemFilterType and filterFlags are bit sets,
     * and multiSelectMode is 0, 1 or -1 as toggleMultiSelect uses them.
     */
    public static class SelectParams implements Cloneable {
        public List<ContactItem> fixedItems;
        public long[] fixedItemIds;
        public long[] fixedDeptIds;
        public long[] disabledItemIds;
        public int forwardThumbSize;
        public String forwardThumbAesKey;
        public boolean isMergeForward;
        public boolean isForwardDocDiscuss;
        public String forwardDocDiscussTitle;
        public String forwardDocDiscussContent;
        public boolean mIsWxa;
        public String mWxaThumbFileId;
        public String mWxaThumbUrl;
        public String mWxaTitle;
        public int sceneType = 100;
        public int fromType = 0;
        public boolean localInterior = false;
        public boolean showMultiSelectBanner = true;
        public boolean multiSelect = true;
        public String titleText = null;
        /**
         * -1 means no conversation, which the new-conversation checks rely on.
         */
        public long conversationId = -1L;
        public long fallbackConversationId = -1L;
        public int mItemFilterType = 0;
        public boolean hideSelfItem = false;
        public Department rootDepartment = null;
        /**
         * 0 or less falls back to the default limits.
         */
        public int mMaxSelectCount = -1;
        public String mMaxSelectExceedLimitText = "";
        public int filterFlags = 0;
        public boolean allowWechatUser = false;
        public boolean selectDepartmentAsUnit = true;
        public int pageSize = 100;
        public String title = AppContext.getString(R.string.contact_select);
        public String tipsTitle = "";
        public String tip = "";
        public int confirmType = -1;
        public boolean popupAnimation = true;
        public ContactPickerResult.PickerListener onSelectResult = null;
        public int indexDataSourceType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        public boolean showFrameworkFolder = false;
        public boolean showWorkmateFolder = false;
        public boolean showImportantContactFolder = false;
        public boolean showStarContactFolder = true;
        public boolean showCustomerFolder = false;
        public boolean needOutFriendFolder = false;
        public boolean showCloudDiskFolder = false;
        public boolean showRecentFolder = false;
        public boolean showVipFolder = false;
        public boolean showCircleCorpFolder = false;
        public boolean showGroupConvFolder = false;
        public boolean isConfirmBtnAlwaysEnabled = false;
        public boolean showDepartmentCount = false;
        public int multiSelectMode = 0;
        public boolean hideMultiSelectIcon = false;
        public boolean resetOnBack = false;
        public Bundle savedData = null;
        public boolean filterWechatUser = true;
        public int emptyDrawableRes = 0;
        public String emptyDescText = "";
        public String externalUserForbiddenTips = "";
        public ContactItem[] initContacts = null;
        public long[] initIds = null;
        public long[] initDeptIds = null;
        public boolean allowAtAll = true;
        public int confirmBtnTextNormal = R.string.common_ok;
        public int confirmBtnTextWithCount = R.string.common_ok_count;
        public boolean forceHideGroupConversationFolder = false;
        public boolean autoConfirm = false;
        public int reportSense = 0;
        public boolean maxContainsFixedId = true;
        public boolean fixedItemByInviteId = false;
        public String fixedRemoveWarning = "";
        public boolean needResortByAz = false;
        public int azIndexVisibleLimit = 0;
        public int bottomActionBarState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal();
        public int bottomMultiSelectTitleState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal();
        public float redEnvelopeSingleValue = 0.0F;
        public int multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
        public boolean multiSelectViewShowBottom = false;
        public boolean multiSelectViewShowBottomNotifyTips = true;
        public boolean multiSelectViewIconChecked = false;
        public long[] initConvIds = null;
        public Department cacheDepartment = null;
        public int isSelectDepartmentChildren = 0;
        public boolean showInviteWechat = false;
        public boolean multiSelectWhenCreateNewConversation = true;
        public int minSelectedCountWhenCreateNewConv = 1;
        public boolean fixMeWhenCreateNewConv = false;
        public boolean outGroupConvItemEnabled = true;
        public boolean showWechatFriendFolder = false;
        public boolean departmentCanBeSelected = true;
        public boolean needLoadFrameworkAuto = true;
        public boolean loadDepartmentAutoSkipRoot = true;
        public boolean isShowAllSelectBtn = false;
        public boolean showAllSelectBtnForce = false;
        public boolean hideDisabledItems = false;
        public int searchDataModel = 104;
        public boolean showConvFolder = false;
        public ContactItem[] initUsers = null;
        public String indexTitle = "";
        public boolean showTodoAdd = false;
        public boolean showShareToBbs = false;
        public boolean showCreateNewConversationItem = false;
        public boolean showCreateConversationFromSystemItem = false;
        public boolean showCreateConversationFromMailMemberItem = false;
        public boolean showSaveToCloudDiskItem = false;
        public boolean mIsSupportSearch = true;
        public int filterTypeForOutFriends = 0;
        public boolean filterInternalCustomer = false;
        public int outFriendType = 0;
        public boolean groupMemberSelectAllEnabled = true;
        public String extraDataStr = "";
        public long extraDataLong1 = 0L;
        public long extraDataLong2 = 0L;
        public boolean supportChooseGroupMember = false;
        public boolean onlyMultiConv = false;
        public boolean outCanSortByCorp = true;
        public boolean fromMeeting = false;
        public boolean disableGroupConvSelectWechatUser = false;
        public boolean needUserFilter = false;
        public int fixedIconResId = 0;
        public boolean showInnerService = false;
        public boolean showGroupSendPersonal = false;
        public int minSelectedCount = 1;
        public boolean needConvertToCloud = false;
        public boolean selectAllByListAtRoot = false;
        public boolean showExternalFolder = false;
        public boolean showTipsForwardToExternalFolder = false;
        public boolean showTipsExternalForwardToInnerFolder = false;
        public boolean showSearchHeader = true;
        public boolean serverSearchEnabled = true;
        public boolean hasMessageRule = false;
        public int messageRule = 1;
        public boolean preferSearchTitle = true;
        /** Conversation rows (type 3) cannot be picked. */
        public boolean disableGroupSelect = false;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Writes a subset of the fields as extras; optional ones are skipped when null, empty or
         * zero. It also stores cacheDepartment through a static setter as a side effect, and wraps
         * the result listener.
         */
        public static Intent toIntent(Intent intent, SelectParams params) {
            intent.putExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", params.allowAtAll);
            intent.putExtra("extra_key_show_multi_select_banner", params.showMultiSelectBanner);
            intent.putExtra("extra_key_select_title", params.title);
            intent.putExtra("extra_key_select_tips_title", params.tipsTitle);
            intent.putExtra("extra_key_select_tips", params.tip);
            intent.putExtra("extra_key_select_confirm_type", params.confirmType);
            intent.putExtra("select_extra_key_confirm_btn_text_normal", params.confirmBtnTextNormal);
            intent.putExtra("select_extra_key_confirm_btn_text_with_count", params.confirmBtnTextWithCount);
            intent.putExtra("popupAnimation", params.popupAnimation);
            intent.putExtra("extra_key_multi_select", params.multiSelect);
            intent.putExtra("extra_key_select_sense", params.sceneType);
            intent.putExtra("extra_key_select_from", params.fromType);
            intent.putExtra("extra_key_report_sense", params.reportSense);
            intent.putExtra("extra_key_select_conver_id", params.conversationId);
            intent.putExtra("select_extra_key_local_interior", params.localInterior);
            int mItemFilterType = params.mItemFilterType;
            if (mItemFilterType != 0) {
                intent.putExtra("extra_key_item_filter_type", mItemFilterType);
            }
            intent.putExtra("select_extra_key_index_page_data_source_type", params.indexDataSourceType);
            intent.putExtra("select_extra_key_max_select_count", params.mMaxSelectCount);
            intent.putExtra("select_extra_key_max_contains_fixed_id", params.maxContainsFixedId);
            if (!StringUtil.isEmpty(params.mMaxSelectExceedLimitText)) {
                intent.putExtra("select_extra_key_max_select_exceed_limit_text", params.mMaxSelectExceedLimitText);
            }
            ContactItem[] initContacts = params.initContacts;
            if (initContacts != null) {
                intent.putExtra("extra_key_select_init_data", initContacts);
            }
            long[] fixedItemIds = params.fixedItemIds;
            if (fixedItemIds != null) {
                intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
            }
            intent.putExtra("select_extra_key_fixed_item_by_invite_id", params.fixedItemByInviteId);
            long[] fixedDeptIds = params.fixedDeptIds;
            if (fixedDeptIds != null) {
                intent.putExtra("select_extra_key_fixed_dept_ids", fixedDeptIds);
            }
            if (!StringUtil.isEmpty(params.fixedRemoveWarning)) {
                intent.putExtra("select_extra_key_warning_remove_fixed_item", params.fixedRemoveWarning);
            }
            long[] disabledItemIds = params.disabledItemIds;
            if (disabledItemIds != null) {
                intent.putExtra("select_extra_key_disabled_item_ids", disabledItemIds);
            }
            intent.putExtra("select_extra_key_need_resort_by_az", params.needResortByAz);
            intent.putExtra("select_extra_key_az_index_visible_limit", params.azIndexVisibleLimit);
            intent.putExtra("select_extra_key_bottom_action_bar_state", params.bottomActionBarState);
            intent.putExtra("select_extra_key_bottom_multi_select_title_state", params.bottomMultiSelectTitleState);
            intent.putExtra("select_extra_key_redenvlop_single_value", params.redEnvelopeSingleValue);
            intent.putExtra("select_extra_key_multi_select_view_state", params.multiSelectViewState);
            intent.putExtra("select_extra_key_is_for_attendance", params.isConfirmBtnAlwaysEnabled);
            intent.putExtra("select_extra_key_is_multi_select_view_show_bottom", params.multiSelectViewShowBottom);
            intent.putExtra("select_extra_key_is_multi_select_view_show_bottom_notify_tips",
                    params.multiSelectViewShowBottomNotifyTips);
            intent.putExtra("select_extra_key_is_multi_select_view_icon_checked", params.multiSelectViewIconChecked);
            Department.setCacheDepartment(params.cacheDepartment);
            Bundle savedData = params.savedData;
            if (savedData != null) {
                intent.putExtra("select_extra_key_key_saved_data", savedData);
            }
            ContactPickerResult.PickerListener onSelectResult = params.onSelectResult;
            if (onSelectResult != null) {
                intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectResult));
            }
            long[] initIds = params.initIds;
            if (initIds != null) {
                intent.putExtra("select_extra_key_select_init_ids", initIds);
            }
            long[] initDeptIds = params.initDeptIds;
            if (initDeptIds != null) {
                intent.putExtra("select_extra_key_select_init_dept_ids", initDeptIds);
            }
            long[] initConvIds = params.initConvIds;
            if (initConvIds != null) {
                intent.putExtra("select_extra_key_select_init_conv_ids", initConvIds);
            }
            intent.putExtra("select_extra_key_is_select_department_children", params.isSelectDepartmentChildren);
            intent.putExtra("select_extra_key_is_need_out_friend_folder", params.needOutFriendFolder);
            intent.putExtra("select_extra_key_show_invite_wechat", params.showInviteWechat);
            intent.putExtra("select_extra_key_is_show_framework_folder", params.showFrameworkFolder);
            intent.putExtra("select_extra_key_is_show_circle_corp_folder", params.showCircleCorpFolder);
            intent.putExtra("select_extra_key_is_show_workmate_folder", params.showWorkmateFolder);
            intent.putExtra("select_extra_key_is_show_important_contact_folder", params.showImportantContactFolder);
            intent.putExtra("select_extra_key_is_show_star_contact_folder", params.showStarContactFolder);
            intent.putExtra("select_extra_key_is_show_cloud_disk_folder", params.showCloudDiskFolder);
            intent.putExtra("select_extra_key_is_show_vip_folder", params.showVipFolder);
            intent.putExtra("select_extra_key_is_show_group_conv_folder", params.showGroupConvFolder);
            intent.putExtra("SELECT_EXTRA_KEY_isSupportChooseGroupMember", params.supportChooseGroupMember);
            intent.putExtra("select_extra_key_is_out_group_conv_item_enabled", params.outGroupConvItemEnabled);
            intent.putExtra("select_extra_key_is_show_wechat_friend_folder", params.showWechatFriendFolder);
            intent.putExtra("select_extra_key_is_department_can_be_selected", params.departmentCanBeSelected);
            intent.putExtra("select_extra_key_is_need_load_framework_auto", params.needLoadFrameworkAuto);
            intent.putExtra("select_extra_key_load_department_auto_skip_root", params.loadDepartmentAutoSkipRoot);
            intent.putExtra("select_extra_key_is_show_all_select_btn", params.isShowAllSelectBtn);
            intent.putExtra("select_extra_key_is_show_all_select_btn_force", params.showAllSelectBtnForce);
            intent.putExtra("select_extra_key_search_data_model", params.searchDataModel);
            intent.putExtra("select_extra_key_show_conv_folder", params.showConvFolder);
            ContactItem[] initUsers = params.initUsers;
            if (initUsers != null) {
                intent.putExtra("select_extra_key_users_init", initUsers);
            }
            if (!StringUtil.isEmpty(params.indexTitle)) {
                intent.putExtra("select_extra_key_index_title", params.indexTitle);
            }
            intent.putExtra("select_extra_key_is_show_todo_add", params.showTodoAdd);
            intent.putExtra("select_extra_key_is_show_share_to_bbs", params.showShareToBbs);
            intent.putExtra("select_extra_key_is_show_create_new_conversation_item", params.showCreateNewConversationItem);
            intent.putExtra("select_extra_key_is_show_create_conversation_from_system_item",
                    params.showCreateConversationFromSystemItem);
            intent.putExtra("select_extra_key_is_show_create_conversation_from_mail_member_item",
                    params.showCreateConversationFromMailMemberItem);
            intent.putExtra("select_extra_key_is_show_save_to_cloud_disk_item", params.showSaveToCloudDiskItem);
            intent.putExtra("select_extra_key_is_support_search", params.mIsSupportSearch);
            intent.putExtra("select_extra_key_is_filter_wechat_user", params.filterWechatUser);
            intent.putExtra("select_extra_key_filter_type_for_out_friends", params.filterTypeForOutFriends);
            intent.putExtra("select_extra_key_is_filter_internal_customer", params.filterInternalCustomer);
            intent.putExtra("select_extra_key_out_friend_type", params.outFriendType);
            intent.putExtra("select_extra_key_is_only_multi_conv", params.onlyMultiConv);
            intent.putExtra("extra_key_extra_data_str", params.extraDataStr);
            intent.putExtra("extra_key_extra_data_long1", params.extraDataLong1);
            intent.putExtra("extra_key_extra_data_long2", params.extraDataLong2);
            intent.putExtra("select_extra_key_is_out_can_sort_by_crop", params.outCanSortByCorp);
            intent.putExtra("select_extra_key_need_user_filter", params.needUserFilter);
            int fixedIconResId = params.fixedIconResId;
            if (fixedIconResId != 0) {
                intent.putExtra("show_fixed_icon_res_id", fixedIconResId);
            }
            intent.putExtra("select_extra_key_empty_drawable_res", params.emptyDrawableRes);
            intent.putExtra("select_extra_key_empty_desc_text", params.emptyDescText);
            intent.putExtra("select_extra_key_forward_wxa_title", params.mWxaTitle);
            intent.putExtra("select_extra_key_forward_wxa_thumb_url", params.mWxaThumbUrl);
            intent.putExtra("select_extra_key_forward_wxa_thumb_file_id", params.mWxaThumbFileId);
            intent.putExtra("select_extra_key_forward_wxa_thumb_size", params.forwardThumbSize);
            intent.putExtra("select_extra_key_forward_wxa_thumb_aes_key", params.forwardThumbAesKey);
            intent.putExtra("select_extra_key_forward_is_wxa", params.mIsWxa);
            intent.putExtra("SELECT_EXTRA_KEY_isMutliSelectWhenCreateNewConversation",
                    params.multiSelectWhenCreateNewConversation);
            intent.putExtra("select_extra_key_is_merge_forward", params.isMergeForward);
            intent.putExtra("select_extra_key_is_show_inner_service", params.showInnerService);
            intent.putExtra("slect_extra_key_is_show_group_send_persenal", params.showGroupSendPersonal);
            intent.putExtra("select_extra_key_forward_is_doc_discuss", params.isForwardDocDiscuss);
            intent.putExtra("select_extra_key_forward_doc_discuss_content", params.forwardDocDiscussContent);
            intent.putExtra("select_extra_key_forward_doc_discuss_title", params.forwardDocDiscussTitle);
            intent.putExtra("select_extra_key_min_selected_count", params.minSelectedCount);
            intent.putExtra("select_extra_key_min_selected_count_when_create_new_conv",
                    params.minSelectedCountWhenCreateNewConv);
            intent.putExtra("select_extra_key_fix_me_when_create_new_conv", params.fixMeWhenCreateNewConv);
            intent.putExtra("select_extra_key_need_convert_to_cloud", params.needConvertToCloud);
            intent.putExtra("SELECT_EXTRA_KEY_forceHideGroupConversationFolder", params.forceHideGroupConversationFolder);
            intent.putExtra("select_extra_key_id_from_meeting", params.fromMeeting);
            intent.putExtra("select_extra_key_is_disable_group_conv_select_wechat_user",
                    params.disableGroupConvSelectWechatUser);
            intent.putExtra("select_extra_key_show_tips_forward_to_external_folder", params.showTipsForwardToExternalFolder);
            intent.putExtra("select_extra_key_show_tips_external_forward_to_inner_folder",
                    params.showTipsExternalForwardToInnerFolder);
            if (params.hasMessageRule) {
                intent.putExtra("select_extra_key_message_rule", params.messageRule);
            }
            return intent;
        }

        /**
         * Lists scene, source, multi-select and conversation id for logs.
         */
        @Override
        public String toString() {
            return "parmas{sence = " + sceneType + " from = " + fromType + " multiSelect= " + multiSelect + " mConvId = "
                    + conversationId + "}";
        }

        /**
         * Shallow clone; a failed clone gives defaults instead of throwing.
         */
        public SelectParams copy() {
            try {
                return (SelectParams) super.clone();
            } catch (CloneNotSupportedException e) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "clone", e);
                return new SelectParams();
            }
        }
    }

    /**
     * Per-page view settings; doOpenDepartment gives each child a copy.
     */
    public static class ViewOptions implements Cloneable {
        /**
         * Read once when the instance is created.
         */
        public boolean showDefaultLoading = !AppContext.features.isLargeArchEnabled();
        /** Whether this page's department may be picked (CheckPartyInUnit's answer; the adapter reads it). */
        public boolean departmentSelectable = true;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public ViewOptions copy() {
            try {
                return (ViewOptions) super.clone();
            } catch (CloneNotSupportedException e) {
                Logger2.log(Log.INFO, "CommonSelectFragment", "clone", e);
                return new ViewOptions();
            }
        }
    }

    /**
     * Told when params change (multi-select toggles, resume) and when the selection changes.
     */
    public interface SelectStateListener {
        void onParamsChanged(SelectParams params);

        void onSelectionChanged(boolean cancelled, ContactItem[] items);
    }

    /**
     * Receives single-row and whole-list selection changes.
     */
    public interface ItemSelectListener {
        void onItemSelected(CommonSelectFragment fragment, ContactItem item, boolean selected);

        void onAllItemsSelected(List<ContactItem> items, boolean selected);
    }
}
