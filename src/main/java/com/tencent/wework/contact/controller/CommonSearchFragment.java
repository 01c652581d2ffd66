package com.tencent.wework.contact.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactSelectAdapter;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * The base of the search screens: a search input over a list of ContactItem rows. Each key goes
 * to the engine (CommonSearchEngine); its answers are laid out by updateSearchResultList (the
 * subclass's sections) and shown when the controller's refresh comes, or at once when none
 * waits. With an empty key the list is cleared and the search tips show. A sub-search (a "more"
 * row) is another instance put in the same container with the key and the rows it starts from.
 */
public class CommonSearchFragment extends SuperFragment implements AdapterView.OnItemClickListener, CommonSearchEngine.Callback {
    private static final String TAG = "CommonSearchFragment";

    /** The key as typed (trimmed). */
    protected String mSearchKey = "";
    /** A title above the list (a chat record group's conversation); null for none. */
    protected String mTitle;
    /** The input's hint; -1 for the default one. */
    protected int mHintResId = -1;
    /** The icon of the search tips shown while the key is empty; 0 for none. */
    protected int mTipsIconResId;
    /** A sub-search of one kind of row: it shows no search tips. */
    protected boolean mSubSearchMode;
    /** Opened from a section's "more" row. */
    protected boolean mShowMore;
    protected int mFragmentContainerId;

    /** The engine's flags when its answer came (CommonSearchEngine.FLAG_*), and its error. */
    protected int mSearchFlags;
    protected int mErrorCode;
    protected String mErrorMsg = "";

    /** Every row found (or given) for the key; mDataList is what the list shows of them. */
    protected List<ContactItem> mAllItems = new ArrayList<>();
    protected List<ContactItem> mDataList = new ArrayList<>();

    protected ContactSelectAdapter mAdapter;
    protected ListView mListView;
    protected EditText mSearchInput;
    protected View mContentView;
    protected TextView mRecentTitleView;
    protected TextView mTitleView;
    protected TextView mEmptyView;
    protected View mTipsView;
    protected ImageView mTipsIconView;

    protected CommonSearchEngine mSearchEngine;
    protected CommonSearchController mSearchController;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.common_search_fragment, null);
    }

    @Override
    public void bindView() {
        mSearchInput = mRootView.findViewById(R.id.search_input);
        mTitleView = mRootView.findViewById(R.id.search_title);
        mRecentTitleView = mRootView.findViewById(R.id.search_recent_title);
        mContentView = mRootView.findViewById(R.id.search_content);
        mListView = mRootView.findViewById(R.id.search_list);
        mEmptyView = mRootView.findViewById(R.id.search_empty_view);
        mTipsView = mRootView.findViewById(R.id.search_tips_view);
        mTipsIconView = mRootView.findViewById(R.id.search_tips_icon);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mSearchEngine = new CommonSearchEngine(this);
        mSearchController = new CommonSearchController(this, mSearchEngine);
        mAdapter = new ContactSelectAdapter(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        if (mHintResId != -1) {
            mSearchInput.setHint(mHintResId);
        }
        if (mTipsIconResId != 0) {
            mTipsIconView.setImageResource(mTipsIconResId);
        }
        mTitleView.setText(mTitle);
        mTitleView.setVisibility(StringUtil.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        // The rows given by the opener show until the first answer for the key.
        mAdapter.updateDataList(mDataList);
        mSearchInput.setText(mSearchKey);
        mSearchInput.setSelection(mSearchInput.length());
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchKeyChanged(s.toString());
            }
        });
        if (!StringUtil.isEmpty(mSearchKey)) {
            onSearchKeyChanged(mSearchKey);
        }
        refreshView();
    }

    @Override
    public void onDestroyView() {
        mSearchController.cancel();
        mSearchEngine.cancel();
        super.onDestroyView();
    }

    /** A new key: the previous search is dropped; an empty key clears the rows. */
    public void onSearchKeyChanged(String searchKey) {
        String key = searchKey == null ? "" : searchKey.trim();
        Logger2.d(TAG, "onSearchKeyChanged", key);
        mSearchKey = key;
        mSearchController.cancel();
        if (StringUtil.isEmpty(key)) {
            mSearchEngine.cancel();
            mAllItems = new ArrayList<>();
            clearDataList();
            mAdapter.updateDataList(mDataList);
            refreshView();
        }
    }

    /** An answer of the engine: the rows are laid out again, and shown unless a refresh waits. */
    @Override
    public void onSearchResult(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList,
            int resultFrom, boolean isFinished) {
        if (!mSearchKey.equals(mSearchEngine.getSearchKey()) || mRootView == null) {
            return;
        }
        takeEngineState(userList, convList, chatHisList);
        updateSearchResultList(userList, convList, chatHisList, resultFrom, isFinished);
        if (!mSearchController.hasPendingRefresh()) {
            showList();
        }
    }

    /** The controller's refresh: rebuild lays the engine's results out again as a final answer. */
    public void showSearchResult(boolean rebuild) {
        if (mRootView == null) {
            return;
        }
        if (rebuild) {
            List<ContactItem> users = mSearchEngine.getUserResults();
            List<ContactItem> convs = mSearchEngine.getConversationResults();
            List<ContactItem> history = mSearchEngine.getChatHistoryResults();
            takeEngineState(users, convs, history);
            updateSearchResultList(new ArrayList<>(users), new ArrayList<>(convs), new ArrayList<>(history),
                    CommonSearchEngine.FROM_SERVER, true);
        }
        showList();
    }

    private void takeEngineState(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList) {
        mSearchFlags = mSearchEngine.getSearchFlags();
        mErrorCode = mSearchEngine.getErrorCode();
        mErrorMsg = mSearchEngine.getErrorMessage();
        List<ContactItem> all = new ArrayList<>();
        all.addAll(userList);
        all.addAll(convList);
        all.addAll(chatHisList);
        mAllItems = all;
    }

    private void showList() {
        mRecentTitleView.setVisibility(View.GONE);
        mAdapter.updateDataList(mDataList);
        showResultView(true);
        refreshView();
    }

    /**
     * Lays the answer out in mDataList: here the users, then the conversations, then the chat
     * history; subclasses make their own sections.
     */
    public void updateSearchResultList(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList,
            int resultFrom, boolean isFinished) {
        clearDataList();
        if (userList != null) {
            mDataList.addAll(userList);
        }
        if (convList != null) {
            mDataList.addAll(convList);
        }
        if (chatHisList != null) {
            mDataList.addAll(chatHisList);
        }
    }

    /** Shows the rows again, with the title, the tips and the empty view. */
    @Override
    public void refreshView() {
        if (mRootView == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        mTipsView.setVisibility(needShowSearchTips() ? View.VISIBLE : View.GONE);
        updateEmptyView();
    }

    protected void updateEmptyView() {
        if (mRootView == null) {
            return;
        }
        mEmptyView.setVisibility(needShowEmptyView() ? View.VISIBLE : View.GONE);
    }

    /** A key that found nothing. */
    protected boolean needShowEmptyView() {
        return !StringUtil.isEmpty(mSearchKey) && (mDataList == null || mDataList.isEmpty());
    }

    /** The tips show while nothing is searched (not in a sub-search). */
    protected boolean needShowSearchTips() {
        return !mSubSearchMode && StringUtil.isEmpty(mSearchKey) && mAdapter.getCount() == 0;
    }

    /** Shows or hides the rows (hidden while a key waits for its first answer). */
    protected void showResultView(boolean isVisible) {
        mListView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (!isVisible) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /** Shows rows of no key (recent searches) under the recent title. */
    public void showRecentList(List<ContactItem> items) {
        if (mRootView == null || !StringUtil.isEmpty(mSearchKey)) {
            return;
        }
        mDataList = items == null ? new ArrayList<>() : new ArrayList<>(items);
        mAdapter.updateDataList(mDataList);
        showResultView(true);
        mRecentTitleView.setVisibility(mDataList.isEmpty() ? View.GONE : View.VISIBLE);
        refreshView();
    }

    /** The keyboard goes; a conversation opened from the results joins the recent searches. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppContext.hideSoftInput(mSearchInput);
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ContactItem && ((ContactItem) item).mType == ContactItem.TYPE_CONVERSATION
                && ((ContactItem) item).mConvsationItem != null) {
            ConversationService.getService().RecordRecentSearch(((ContactItem) item).mConvsationItem.getConversation());
        }
    }

    protected void clearDataList() {
        // A new list: the one given by setDataList may be the opener's original list too.
        mDataList = new ArrayList<>();
    }

    /** The rows the sub-search starts from (every row of its kind). */
    public void setOriginalList(List<ContactItem> list) {
        mAllItems = list == null ? new ArrayList<>() : list;
    }

    /** The rows shown until the first answer. */
    public void setDataList(List<ContactItem> list) {
        mDataList = list == null ? new ArrayList<>() : list;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey == null ? "" : searchKey;
    }

    public void setShowMore(boolean showMore) {
        mShowMore = showMore;
    }

    /** The container the fragment and its sub-searches are shown in. */
    public void setFragmentContainer(int containerId) {
        mFragmentContainerId = containerId;
    }

    /** Shows fragment in the container in place of this one; back brings this one again. */
    public void addFragment(Fragment fragment, int containerId) {
        addFragment(fragment, fragment.getClass().getSimpleName() + "@" + fragment.hashCode(), containerId);
    }
}
