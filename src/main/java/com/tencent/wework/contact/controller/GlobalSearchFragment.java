/*
 * Runs a global search for a typed key and rebuilds the result list as titled sections (contacts,
 * group chats, message history, app chats, mail, collections) each time updateSearchResultList or
 * onFileSearchResultCallback fires. showDataType picks the layout: type 1 mixes all sections and
 * caps each at three rows plus a "more" row, while the other types show one kind of data in full.
 * Clicking a "more" row or a chat-record group opens a new instance of this class in the same
 * container, carrying that section's items, its type and the current key. The static lastSearchKey
 * holds the latest key across all instances.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.tencent.pb.collectionfile.controller.FavoriteSearchActivity;
import com.tencent.pb.collectionfile.controller.MyFavoriteListFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.enterprisemgr.utils.EnterpriseUtils;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.MailUtil;
import unnamed.PhoneUtil;
import unnamed.SearchReport;
import unnamed.ChatRecordItem;
import unnamed.GlobalDataSearcher;
import unnamed.FeatureFlags;
import unnamed.StringUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.RecentSearchCallback;
import unnamed.FullJobInfoCallback;
import unnamed.GlobalSearchUserLoadCallback;
import unnamed.GlobalSearchCache;
import unnamed.RecentSearchComparator;
import unnamed.RecentSearchItem;
import unnamed.FriendSearchHelper;
import unnamed.ConversationManager;
import unnamed.AccountIdUtil;
import unnamed.CorpAccountHelper;

public class GlobalSearchFragment extends CommonSearchFragment implements GlobalDataSearcher.Callback {
    /**
     * Static, so every instance shares it and it holds the key last typed on any search page;
     * getLastSearchKey reads it.
     */
    private static String lastSearchKey = "";
    /**
     * Gains a "-type" suffix in setShowDataType so log lines from sub-pages can be told apart.
     */
    private String TAG = "GlobalSearchFragment";
    private GlobalDataSearcher dataSearcher = null;
    /**
     * Chooses what the page shows: 1 mixes all sections, 2 contacts, 3 group chats, 4 message
     * history, 5 app conversations, 6 mail, matching the hints set in openSubSearchFragment.
     */
    private int showDataType = 1;
    /**
     * Set only by openSubSearchFragment; when true, initView starts a network search for the
     * carried key.
     */
    private boolean expandSearch = false;

    /**
     * Copied onto the search engine before each mail search, and picks which statistic a mail
     * click reports.
     */
    public boolean searchAllMail = true;

    private HashSet<Long> selectedIds = new HashSet<>();

    // 供回调类访问
    public static String accessTag(GlobalSearchFragment fragment) {
        return fragment.TAG;
    }

    public static List<ContactItem> accessToContactItems(GlobalSearchFragment fragment, ArrayList<RecentSearchItem> items) {
        return fragment.toContactItems(items);
    }

    public static void accessSetResultVisible(GlobalSearchFragment fragment, boolean isVisible) {
        fragment.setResultVisible(isVisible);
    }

    @Override
    protected boolean needShowEmptyView() {
        // Message-history pages never show the empty view.
        if (this.showDataType == 4) {
            return false;
        }
        if (this.showDataType == 1) {
            // The all-in-one page judges emptiness from the whole mixed list through
            // DataSearchHelper instead of the base rule.
            return DataSearchHelper.isEmptyResult(this.mDataList);
        } else {
            return super.needShowEmptyView();
        }
    }

    @Override
    protected boolean needShowSearchTips() {
        if (this.showDataType == 4) {
            return false;
        } else {
            boolean need = super.needShowSearchTips();
            // Contacts pages suppress the tips even where the base class would show them.
            if (this.showDataType == 2) {
                need = false;
            }
            return need;
        }
    }

    @Override
    public void onSearchKeyChanged(String searchKey) {
        // Recorded first, so getLastSearchKey reflects the key even when it is empty.
        this.lastSearchKey = searchKey;
        // Dropped before the base class runs, so file-search results for the previous key are not
        // merged into the new key's sections.
        collectionResults = null;
        super.onSearchKeyChanged(searchKey);
        if (StringUtil.isEmpty(this.mSearchKey)) {
            // An empty key clears the list and starts no search.
            this.mAdapter.updateDataList(null);
            refreshView();
        } else {
            if (FeatureFlags.ENABLE_SEARCH_LOG) {
                Logger2.d(TAG, "onSearchKeyChanged()", "[GYCircle_MainSearch] start:", searchKey, System.currentTimeMillis());
            }
            // In mobile security mode, an 11-digit mobile number gets an immediate result pass
            // built from what the engine already holds, before the new search starts.
            if (CorpAccountHelper.isMobileSecurityMode() && this.mSearchKey.length() == 11 && StringUtil.isMobileNumber(this.mSearchKey)) {
                // Keeps the value-1 and value-4 bits and clears the value-2 bit, so 7 becomes 5;
                // fillSearchResult branches on this value through AppContext.hasFlag.
                this.mSearchFlags &= 5;
                this.mErrorCode = mSearchEngine.getErrorCode();
                this.mErrorMsg = mSearchEngine.getErrorMessage();
                // userList is null and resultFrom is 2, so the type-1 early return, which needs
                // resultFrom 1, is skipped and the sections are built at once.
                updateSearchResultList(null, mSearchEngine.getConversationResults(), mSearchEngine.getChatHistoryResults(), 2, true);
                this.mAdapter.updateDataList(this.mDataList);
                refreshView();
                updateEmptyView();
            }
            // The full search still runs after the immediate pass.
            searchKeyword(searchKey);
        }
        // Non-publish builds treat "cleardata" as a key that also clears GlobalSearchCache; the
        // search for it has already started.
        if (!FeatureFlags.IS_PUBLISH && searchKey.equalsIgnoreCase("cleardata")) {
            GlobalSearchCache.clear();
        }
    }

    private void searchKeyword(final String searchKey) {
        performSearch(searchKey, true);
    }

    private void performSearch(final String searchKey, boolean isFirst) {
        try {
            // Hides the result view and the recent-search title until results arrive.
            setResultVisible(false);
            // Mail pages search with mode 107 and pass searchAllMail on to the engine; every other
            // type uses 102.
            if (showDataType == 6) {
                mSearchEngine.searchAllMail = searchAllMail;
                mSearchEngine.search(searchKey, 107, false, isFirst);
            } else {
                mSearchEngine.search(searchKey, 102, false, isFirst);
            }
            // Only the all-in-one page also runs the data searcher, which reports back to this
            // fragment, for example through onFileSearchResultCallback.
            if (this.showDataType == 1) {
                dataSearcher.search(0L, searchKey, 107, isFirst);
            }

        } catch (Exception e) {
            Logger2.w(TAG, "GlobalSearchFragment searchData e: ", e);
        }
    }

    private void refreshUserJobInfo() {
        // Does nothing unless this fragment is the one in the container, so a page hidden under a
        // sub-search does not refresh.
        Fragment fragment = getFragmentManager().findFragmentById(mFragmentContainerId);
        if (fragment != this) {
            Logger2.i(TAG, "refreshAllUserFullJobInfo current fragment not top");
            return;
        }
        if (this.mAdapter != null) {
            List<User> users = new ArrayList<>();
            for (int index = 0; index < this.mAdapter.getCount(); index++) {
                if (this.mAdapter.getItem(index) != null && this.mAdapter.getItem(index) instanceof ContactItem) {
                    User user = ((ContactItem) this.mAdapter.getItem(index)).getUser();
                    if (user != null) {
                        // Blanks each user's full job name, then refreshes all of them in one
                        // batch with a callback bound to this fragment.
                        user.setFullJobName("", "refreshAllUserFullJobInfo");
                        users.add(user);
                    }
                }
            }
            // No request is sent when the list holds no users.
            if (users.size() > 0) {
                new DataSearchHelper().refreshFullJobInfo(users, true, new FullJobInfoCallback(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so job titles that changed while another screen was open are
        // reloaded.
        refreshUserJobInfo();
    }

    public void setShowDataType(int showDataType) {
        this.showDataType = showDataType;
        Logger2.i(TAG, "setShowDataType", this.showDataType);
        // The endsWith check stops repeated calls with the same type from stacking suffixes: type
        // 3 gives "GlobalSearchFragment-3" once.
        if (!TAG.endsWith("" + this.showDataType)) {
            TAG = TAG + "-" + this.showDataType;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        this.mTipsIconResId = R.drawable.search_tips_chat_icon;
        // The data searcher reports to this fragment through GlobalDataSearcher.Callback.
        this.dataSearcher = new GlobalDataSearcher(this);
        GlobalSearchCache.prepare();

        this.mListView.setOnItemClickListener(this);

        // Reads showDataType, so setShowDataType must run before this method;
        // openSubSearchFragment sets the type before it adds the fragment. Types 6 and 2 are the
        // sub-search modes.
        this.mSubSearchMode = this.showDataType == 6 || this.showDataType == 2;
    }

    @Override
    public void initView() {
        super.initView();

        // With no key the page shows recent searches; with a key carried in from a parent page,
        // results stay hidden until a search fills them.
        if (StringUtil.isEmpty(this.mSearchKey)) {
            loadRecentSearches();
        } else {
            setResultVisible(false);
        }

        // Contacts sub-pages opened from a "more" row also start a network search for the carried
        // key.
        if (expandSearch) {
            this.mSearchController.searchNetwork(this.mSearchKey, true);
        }
    }

    private void setResultVisible(boolean isVisible) {
        showResultView(isVisible);
        // The recent-search title is hidden whatever isVisible is, and the content container is
        // always shown.
        mRecentTitleView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    private void loadRecentSearches() {
        if (showDataType == 6) {
            /* 邮件搜索不加载最近搜索 */
            return;
        }
        // Both empty lists go to RecentSearchCallback together with this fragment, and the service
        // answers through that callback.
        final ArrayList<ContactItem> convs = new ArrayList<>();
        final ArrayList<ContactItem> msgs = new ArrayList<>();
        ConversationService.getService().GetRecentSearchDatas(new RecentSearchCallback(this, convs, msgs));
    }

    private List<ContactItem> toContactItems(ArrayList<RecentSearchItem> items) {
        ArrayList<ContactItem> convs = new ArrayList<>();
        // A null input gives null, not an empty list.
        if (items == null) {
            return null;
        }
        // Sorting a copy keeps the caller's list in its original order; RecentSearchComparator
        // sets the new order.
        ArrayList<RecentSearchItem> newItems = new ArrayList<>();
        newItems.addAll(items);
        Collections.sort(newItems, new RecentSearchComparator());
        for (RecentSearchItem item : newItems) {
            convs.add(item.contactItem);
        }

        return convs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base class handles the click first; this method then dispatches on the row's kind.
        super.onItemClick(parent, view, position, id);

        ContactItem item = (ContactItem) parent.getAdapter().getItem(position);
        // Unclickable rows stop here.
        if (item.isUnclickable()) {
            return;
        }
        if (item.isMoreItem()) {
            // Each "more" id opens a sub-page for its section: -10000 contacts with network
            // search, -10003 group chats, -10001 message history, -10004 app conversations and
            // -10006 mail, while -10005 opens the separate favorite search.
            if (item.getItemId() == -10000L) {
                StatisticsUtil.report(78502164, "contact_search_more");
                openSubSearchFragment(getItemsFor(item), 2, true, null, true);
            } else if (item.getItemId() == -10003L) {
                StatisticsUtil.report(78502164, "room_search_more");
                openSubSearch(getItemsFor(item), 3, true, null);
            } else if (item.getItemId() == -10001L) {
                openSubSearch(getItemsFor(item), 4, true, null);
            } else if (item.getItemId() == -10004L) {
                openSubSearch(getItemsFor(item), 5, true, null);
            } else if (item.getItemId() == -10005L) {
                /* 收藏搜索 */
                getActivity().startActivity(FavoriteSearchActivity.createIntent(getActivity(), mSearchKey, 2));
            } else if (item.getItemId() == -10006L) {
                openSubSearch(getItemsFor(item), 6, true, null);
                StatisticsUtil.reportCount(78502205, "mailsearch_all_clickmore", 1);
            } else if (item.actionFlag == 2) {
                openSubSearchFragment(getItemsById(-10000L), 2, true, null, true);
            }
        } else if (item.isChatRecordGroup()) { // 聊天记录 展开
            // A chat-record group opens a history page holding only its records, titled with the
            // group's title and without "more" mode.
            openSubSearch(getItemsFor(item), 4, false, item.getTitle().toString());
        } else {
            // -200008 is also the value used when the add-friend row is built in
            // updateSearchResultList. Clicking it starts a network friend search if the
            // interceptor allows, and the click handling ends either way.
            if (item.mType == 4 && item.getItemId() == -200008L) {
                if (EnterpriseUtils.networkSearchFriendInterceptor(getActivity())) {
                    FriendSearchHelper.startSearch((SuperActivity) getActivity(), mSearchKey);
                    SearchReport.NEW_FRIEND.build().report();
                }
                return;
            }

            // A marker row with extra value 259, which fillSearchResult sets for error code 50,
            // repeats the search with the same key and then falls through to the type checks
            // below.
            if (item.mType == 4 && item.getItemId() == -200029L) {
                if (item.mExtraIntValue == 259) {
                    onSearchKeyChanged(mSearchKey);
                }
            } else if (item.mType == 4 && item.actionFlag == 3) {
                openSubSearchFragment(getItemsById(-10000L), 2, true, null, true);
                return;
            }

            if (item.mType == 1) {
                // loadUserInfo runs once the hidden-user check answers, whatever its result.
                ContactManager.checkUsersHidden(new long[]{item.getUser().getRemoteId()}, (final int result, final long[] uids) -> {
                    loadUserInfo(item);
                });
            } else if (item.mType == 3) {
                // An empty key means the list shows recent searches, so the click is reported
                // under a separate statistic.
                if (StringUtil.isEmpty(mSearchKey)) {
                    StatisticsUtil.report(78502164, "rencent_search");
                } else {
                    StatisticsUtil.report(78502164, "room_search");
                }
                ConversationListFragment.openConversation(getActivity(), item.mConvsationItem, item.getMessageId(), true);
            } else if (item.mType == 6) {
                /* 进入收藏详情界面 */
                MyFavoriteListFragment.openDetail(getActivity(), item.mCollectionItem);
            } else if (item.mType == 7) {
                ReadMailActivity.start(item.mMail.getMail(), item.mMail.getId(), null);
                // The statistic name depends on whether the page searched all mail.
                StatisticsUtil.reportCount(78502205, searchAllMail ? "mailsearch_all_readmail" : "mailsearch_mail_readmail", 1);
            }
        }
    }

    private void loadUserInfo(final ContactItem item) {
        User[] array = new User[]{item.getUser()};
        // The callback receives this fragment and the clicked row.
        ConversationManager.getInstance().loadUsers(array, new GlobalSearchUserLoadCallback(this, item));

    }

    private List<ContactItem> getItemsById(long itemId) {
        return buildItems(itemId, null);
    }

    private List<ContactItem> getItemsFor(ContactItem item) {
        return buildItems(item.getItemId(), item);
    }

    /**
     * Builds a title row followed by the section's items; an id with no case, and no chat-record
     * group, gives an empty list.
     */
    private List<ContactItem> buildItems(long itemId, ContactItem item) {
        List<ContactItem> resultList = new ArrayList<>();
        List<ContactItem> itemList = null;
        ContactItem titleItem = null;
        if (itemId == -10000L) {
            itemList = new ArrayList<>();
            // Contacts come from mAllItems filtered by isContact, not from the trimmed section
            // shown on screen.
            for (ContactItem itt : this.mAllItems) {
                if (itt.isContact()) {
                    itemList.add(itt);
                }
            }
            titleItem = new ContactItem(-1001, 0);
        } else if (itemId == -10003L) {
            List<ContactItem> roomItems = mSearchEngine.getConversationResults();
            itemList = new ArrayList<>();
            // Keeps the group-chat part of the split and discards the app part.
            splitConversations(roomItems, itemList, new ArrayList<ContactItem>());
            titleItem = new ContactItem(-1002, 0);
        } else if (itemId == -10004L) {
            List<ContactItem> chatRecList = mSearchEngine.getConversationResults();
            ArrayList<ContactItem> roomItemList = new ArrayList<>();
            itemList = new ArrayList<>();
            // Keeps the app-conversation part of the split and discards the group-chat part.
            splitConversations(chatRecList, roomItemList, itemList);
            titleItem = new ContactItem(-1008, 0);
        } else if (itemId == -10001L) {
            itemList = mSearchEngine.getChatHistoryResults();
            titleItem = new ContactItem(-1003, 0);
        } else if (itemId == -10006L) {
            itemList = mSearchEngine.getMailResults();
            titleItem = new ContactItem(-1111, 0);
        } else if (item != null && item.isChatRecordGroup()) { // 聊天记录 展开
            itemList = item.getChatRecords();
            // The title text includes the number of records in the group.
            titleItem = new ContactItem(-1006, 0, AppContext.getString(R.string.contact_list_item_chat_record, itemList.size()));
        }
        if (titleItem != null) {
            resultList.add(titleItem);
        }
        // A null or empty section gives just the title row.
        if (itemList != null && itemList.size() > 0) {
            resultList.addAll(itemList);
        }
        return resultList;
    }

    private void openSubSearch(List<ContactItem> itemList, int dataType, boolean isMore, String extTitle) {
        openSubSearchFragment(itemList, dataType, isMore, extTitle, false);
    }

    private void openSubSearchFragment(List<ContactItem> itemList, int dataType, boolean isMore, String extTitle, boolean showNetworkSearch) {
        // Each sub-page is a fresh instance of this class: the same list serves as its original
        // and current data, and it shares this page's key and container.
        GlobalSearchFragment subFragment = new GlobalSearchFragment();
        subFragment.setOriginalList(itemList);
        subFragment.setDataList(itemList);
        subFragment.setSearchKey(this.mSearchKey);
        subFragment.setShowDataType(dataType);
        subFragment.setShowMore(isMore);
        subFragment.mTitle = extTitle;
        subFragment.expandSearch = showNetworkSearch;

        // Types with no case here keep the hint the new instance already has.
        if (dataType == 2) {
            subFragment.mHintResId = R.string.search_contact_hint;
        } else if (dataType == 3) {
            subFragment.mHintResId = R.string.search_conversation_hint;
        } else if (dataType == 4) {
            subFragment.mHintResId = R.string.search_conv_history_hint;
        } else if (dataType == 5) {
            subFragment.mHintResId = R.string.search_application_hint;
        } else if (dataType == 6) { //邮件搜索
            subFragment.mHintResId = com.tencent.qmui.R.string.top_bar_search;
        }

        subFragment.setFragmentContainer(mFragmentContainerId);
        addFragment(subFragment, mFragmentContainerId);
    }

    private static List<ContactItem> filterUsers(List<ContactItem> itemList) {
        // A null input gives an empty list; null entries and non-user rows are dropped.
        if (itemList == null) {
            return new ArrayList<>();
        } else {
            List<ContactItem> users = new ArrayList<>();
            for (ContactItem item : itemList) {
                if (item != null && item.mType == 1) {
                    users.add(item);
                }
            }
            return users;
        }
    }

    @Override
    public void updateSearchResultList(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList, int resultFrom, boolean isFinished) {
        Logger2.i(TAG, "updateSearchResultList", "mShowDataType", showDataType, "userList", userList == null ? "null" : userList.size(), "convList", convList == null ? "null" : convList.size(), "chatHisList", chatHisList == null ? "null" : chatHisList.size(), "resultFrom", resultFrom, "isFinished", isFinished);

        // The list is rebuilt from scratch on every update, and the sections below are appended in
        // a fixed order.
        clearDataList();

        boolean hasConv = false;
        boolean hasChat = false;
        boolean hasMail = false;
        if (convList != null && convList.size() > 0) {
            hasConv = true;
        }
        if (chatHisList != null && chatHisList.size() > 0) {
            hasChat = true;
        }

        // Mail results come from the engine, not from the arguments.
        if (mSearchEngine.getMailResults() != null && mSearchEngine.getMailResults().size() > 0) {
            hasMail = true;
        }

        List<ContactItem> roomList = new ArrayList<>();
        List<ContactItem> chatList = new ArrayList<>();
        // Splits conversations into group chats and app-type chats, and each becomes its own
        // section.
        splitConversations(convList, roomList, chatList);

        if (this.showDataType == 1) {//显示所有数据
            if (userList == null) {
                userList = new ArrayList<>();
            }
            // A first-stage result (resultFrom 1) with no users, on a page without a custom hint,
            // is not drawn; the list, already cleared, is refreshed 800 ms later instead.
            if (userList.size() == 0 && resultFrom == 1 && this.mHintResId == -1) {
                mSearchController.postRefreshDelayed("updateList-all-less-3", 800, true, true);
                return;
            }
            userList = filterUsers(userList);
            // Same mobile-number condition as in onSearchKeyChanged. The contacts section then
            // goes through fillSearchResult, which can add marker rows and, when any other section
            // has hits, a network-search title.
            if (CorpAccountHelper.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtil.isMobileNumber(mSearchKey)) {
                fillSearchResult(userList, hasConv || hasChat || hasMail, -1001, -10000);
            } else {
                addSection(userList, -1001, -10000);
            }
            // Order on the all-in-one page: contacts, group chats, message history, app chats,
            // mail, then any collection results already received.
            addSection(roomList, -1002, -10003);
            addSection(chatHisList, -1003, -10001);
            addSection(chatList, -1008, -10004);
            addSection(mSearchEngine.getMailResults(), -1111, -10006);
            mergeCollectionResults(collectionResults);
        } else if (this.showDataType == 4) { //消息
            addSection(chatHisList, -1003, -10001);
        } else if (this.showDataType == 2) { //通讯录
            addSection(filterUsers(userList), -1001, -10000);
        } else if (this.showDataType == 3) { //群聊
            addSection(roomList, -1002, -10003);
        } else if (this.showDataType == 6) { //邮件
            addSection(mSearchEngine.getMailResults(), -1111, -10006);
        } else if (this.showDataType == 5) { //应用
            addSection(chatList, -1008, -10004);
        }
        if (CorpAccountHelper.isMobileSecurityMode()) {
            // In security mode, the add-friend row needs a key that passes isNewFriendKey and a
            // corp that allows outside friends, on any page type.
            if (isNewFriendKey(mSearchKey) && CorpAccountHelper.isCorpAllowOutFriend()) {
                ContactItem searchtitle = new ContactItem(-1108, 6);
                mDataList.add(searchtitle);
                String display = AppContext.getString(R.string.friends_search_prefix_phone_or_mail, mSearchKey);
                ContactItem newFriendItem = new ContactItem(-200008, 1, display);
                newFriendItem.setAvatarResId(R.drawable.icon_contact_item_avatar_new_friend);
                mDataList.add(newFriendItem);
            }
        } else {
            boolean isPhone = PhoneUtil.isPhoneNumber(mSearchKey);
            boolean isMail = MailUtil.isMailAddress(mSearchKey);
            // Outside security mode, it needs a phone number or mail address, the corp setting and
            // the all-in-one page.
            if (CorpAccountHelper.isCorpAllowOutFriend() && (isPhone || isMail) && this.showDataType == 1) {
                ContactItem searchtitle = new ContactItem(-1108, 6);
                mDataList.add(searchtitle);
                ContactItem newFriendItem = new ContactItem(-200008, 1, AppContext.getString(R.string.friends_search_prefix_phone_or_mail, mSearchKey));
                newFriendItem.setAvatarResId(R.drawable.icon_contact_item_avatar_new_friend);
                if (mDataList.size() != 0) {
                    // Scans from the end for a row whose view type is not 2 or whose id is -10005.
                    // Once one is found, the add-friend row is appended at the end of the list; if
                    // none is found, the row is not added.
                    for (int index = mDataList.size() - 1; index >= 0; index--) {
                        ContactItem item = mDataList.get(index);
                        if (item.getViewType() != 2 || item.getItemId() == -10005L) {
                            mDataList.add(mDataList.size(), newFriendItem);
                            break;
                        }
                    }
                } else {
                    mDataList.add(newFriendItem);
                }
            }
        }

        if (this.showDataType != 1) { //搜索一种类型的数据
            // Single-type pages request a list refresh 800 ms later.
            mSearchController.postRefresh("updateList", 800);
        }
    }

    private void fillSearchResult(List<ContactItem> items, boolean showNetworkSearch, int titleResId, int moreId) {
        // With the value-2 flag set, an empty contacts result becomes a marker row: 259 for error
        // code 50, 258 when network search is enabled, and no marker otherwise.
        if (AppContext.hasFlag(mSearchFlags, 2L)) {
            if (items == null || items.size() == 0) {
                ContactItem markedItem = new ContactItem(-200029, 7);
                if (mErrorCode == 50) {
                    markedItem.mExtraIntValue = 259;
                    mDataList.add(markedItem);
                } else if (mSearchController.isNetworkSearchEnabled()) {
                    markedItem.mExtraIntValue = 258;
                    mDataList.add(markedItem);
                }
                // The network-search title follows the marker only when another section has hits.
                if (showNetworkSearch) {
                    ContactItem searchtitle = new ContactItem(-1108, 6);
                    mDataList.add(searchtitle);
                }
            } else {
                for (ContactItem contactItem : items) {
                    // Users of the own corp carry the engine's error message on their rows.
                    if (contactItem.mUser != null && CorpAccountHelper.isSelfCorp(contactItem.mUser.getCorpId())) {
                        contactItem.mSearchResultErrorMsg = mErrorMsg;
                    }
                }
                addSection(items, titleResId, moreId);
            }
        } else {
            // Without the flag, a 257 marker always appears, plus the network-search title when
            // asked for.
            ContactItem markedItem = new ContactItem(-200029, 7);
            markedItem.mExtraIntValue = 257;
            mDataList.add(markedItem);
            if (showNetworkSearch) {
                ContactItem searchtitle = new ContactItem(-1108, 6);
                mDataList.add(searchtitle);
            }
        }
    }

    private boolean isNewFriendKey(String searchKey) {
        // A key must be at least 7 characters long whatever its form, so "1234567" passes the
        // length test and "123456" fails.
        boolean isPhone = (StringUtil.isMobileNumber(searchKey) || PhoneUtil.isPhoneNumber(searchKey));
        boolean isMail = MailUtil.isMailAddress(searchKey);
        boolean isLongEnough = StringUtil.safeLength(searchKey) >= 7;

        return (AccountIdUtil.isAccountId(searchKey) || isPhone || isMail) && isLongEnough;
    }

    private void splitConversations(List<ContactItem> convList, List<ContactItem> roomList, List<ContactItem> chatList) {

        // Null or empty input, or a missing output list, leaves both output lists unchanged.
        if (convList == null || convList.size() == 0 || roomList == null || chatList == null) {
            return;
        }
        for (ContactItem item : convList) {
            if (isChatItem(item)) {
                chatList.add(item);
            } else {
                // Non-chat rows without a conversation are dropped; folders are kept only when
                // pinned or an app conversation.
                if (item.mConvsationItem != null) {
                    if (!item.mConvsationItem.isFolder() || item.mConvsationItem.isPinned() || item.mConvsationItem.isAppConversation()) {
                        roomList.add(item);
                    }
                }
            }
        }
    }

    public static boolean isChatItem(ContactItem item) {
        if (item.mConvsationItem == null) {
            // Without a conversation item, only one fixed item id counts as a chat item.
            return (item.getItemId() == 1688852792312821L);
        } else {
            return (item.mConvsationItem.isSystemMessage() || item.mConvsationItem.isOfficialAccount() || item.mConvsationItem.isRobot() || item.mConvsationItem.isAppConversation());
        }
    }

    private void addSection(List<ContactItem> convList, int viewType, int moreItemId) {
        // The all-in-one page caps every section at 3 rows; other pages show every row, because
        // maxRowCount starts as the list's size.
        int minCount = 3;
        int maxRowCount = CollectionUtil.count(convList);
        if (this.showDataType == 1) {
            maxRowCount = minCount;

            // For contacts, 5 users are cut to the first 3 with a null placeholder appended, so
            // the size is 4, which exceeds 3 and makes addMoreItem add the "more" row. Exactly 3
            // users get no placeholder and no "more" row unless config forces one.
            if (viewType == -1001) {
                boolean needMore = false;
                int rowCount = convList.size();
                if (rowCount > minCount) {
                    needMore = true;
                }
                if (needMore) {
                    rowCount = minCount;
                }
                if (rowCount <= 0) {
                    convList = new ArrayList<>();
                } else {
                    convList = new ArrayList<>(convList.subList(0, rowCount));
                }
                if (needMore) {
                    // 占位，使后面追加“更多”项
                    convList.add(null);
                }
            }
        }

        if (convList == null || convList.size() <= 0) {
            return;
        }

        // A section whose first row has mType 6 shows a single row.
        if (convList.get(0).mType == 6) {
            maxRowCount = 1;
        }

        if (convList == null || convList.size() <= 0) {
            return;
        }

        //添加标题
        ContactItem titleItem = new ContactItem(viewType, 0);
        mDataList.add(titleItem);

        int rowCount = convList.size();
        if (rowCount > maxRowCount) {
            rowCount = maxRowCount;
        }
        // The null placeholder lies past the cap, so it never reaches mDataList.
        List<ContactItem> rowItems = new ArrayList<>(convList.subList(0, rowCount));
        mDataList.addAll(rowItems);
        addMoreItem(convList, maxRowCount, moreItemId);
    }

    /**
     * Adds "more" rows only on the all-in-one page, when result.size() exceeds the cap; config can
     * force the contacts row.
     */
    private void addMoreItem(List<ContactItem> result, int maxRowCount, int moreItemId) {
        // 添加更多item
        if (this.showDataType == 1) {
            if (moreItemId == -10000) {
                if (AppContext.config.alwaysShowMoreContacts()) {
                    mDataList.add(new ContactItem(moreItemId, 2));
                } else if (result.size() > maxRowCount) {
                    // 添加展开item
                    mDataList.add(new ContactItem(moreItemId, 2));
                }
            } else if (result.size() > maxRowCount) {
                // 添加展开item
                mDataList.add(new ContactItem(moreItemId, 2));
            }
        }
    }

    /**
     * Cleared when the search key changes. Each type-1 update merges it again after clearing, until the next
     * file-search callback replaces it.
     */
    private List<ContactItem> collectionResults = null;

    @Override
    public void onFileSearchResultCallback(List<ChatRecordItem> searchItems) {
        Logger2.i(TAG, "onFileSearchResultCallback");
        // A null result leaves earlier collection results in place.
        if (searchItems != null) {
            collectionResults = new ArrayList<>();
            for (int i = 0; i < searchItems.size(); i++) {
                ContactItem contactItem = ContactItem.fromChatRecord(searchItems.get(i));
                collectionResults.add(contactItem);
            }
            // Results that arrive after a list has been built are appended right away as a new
            // section at its end.
            if (this.mDataList != null) {
                mergeCollectionResults(collectionResults);
            }
        }
    }

    private void mergeCollectionResults(List<ContactItem> localResults) {
        // Null means no file results yet, and nothing is added.
        if (localResults == null) {
            return;
        }
        Logger2.i(TAG, "mergeCollectionSearchResult: " + localResults.size());
        // On the all-in-one page this caps the section at 3 rows and adds a -10005 "more" row,
        // which onItemClick turns into the favorite search.
        addSection(localResults, -1009, -10005);
    }

    public static String getLastSearchKey() {
        return lastSearchKey;
    }
}
