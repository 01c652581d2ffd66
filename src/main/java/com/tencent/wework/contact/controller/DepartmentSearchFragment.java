package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.wework.contact.model.UserDataHelper;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.User;

import java.util.List;

import unnamed.CorpAccountHelper;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * The department search: the org's users and departments that hold the key. The department rows
 * are held back (UserDataHelper, on DepartmentSearchActivity) until the server's users have
 * answered; the server is asked once the local answer is in. Subclasses search other rows
 * (searchData): the outside contacts, one customer group. A user row opens the user's card (an
 * outside contact's card for a user of another corp).
 */
public class DepartmentSearchFragment extends CommonSearchFragment {
    private static final String TAG = "DepartmentSearchFragment";

    private UserDataHelper mUserDataHelper;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mUserDataHelper = new UserDataHelper(getActivity(), UserDataHelper.SearchType.COMMON);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onSearchKeyChanged(String searchKey) {
        super.onSearchKeyChanged(searchKey);
        mUserDataHelper.resetSearch();
        if (StringUtil.isEmpty(mSearchKey)) {
            mAdapter.updateDataList(mDataList);
            refreshView();
            return;
        }
        showResultView(false);
        searchData(true);
    }

    /** Searches the key: here the org's users and departments. */
    protected void searchData(boolean enableKeyBoard) {
        try {
            mSearchEngine.search(mSearchKey, CommonSearchEngine.SCENE_USERS_AND_DEPARTMENTS, false, enableKeyBoard);
        } catch (Exception e) {
            Logger2.w(TAG, "DepartmentSearchFragment searchData e: ", e);
        }
    }

    /** One list of the rows found; a local answer not yet final asks the server for the users. */
    @Override
    public void updateSearchResultList(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList,
            int resultFrom, boolean isFinished) {
        clearDataList();
        // The engine's answers of these scenes are users' answers (check_employee 1); each holds
        // every row so far, so the rows held back and given again are merged once.
        List<ContactItem> rows = mUserDataHelper.operateUserList(userList, resultFrom, isFinished, 1, true);
        mDataList.addAll(DataSearchHelper.mergeResult(rows, null));
        if (resultFrom == CommonSearchEngine.FROM_LOCAL && !isFinished) {
            mSearchController.searchNetwork(mSearchKey, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        ContactItem item = (ContactItem) parent.getAdapter().getItem(position);
        User user = item == null ? null : item.getUser();
        if (item == null || item.mType != ContactItem.TYPE_USER || user == null) {
            return;
        }
        if (user.getInfo() != null && !CorpAccountHelper.isSelfCorp(user.getInfo().corpid)) {
            ExternalWechatContactDetailActivity.start(getActivity(), user, null, 0, 0, UserSceneType.sUserSceneType_SameCorp);
            return;
        }
        ContactDetailActivity.start(getActivity(), user, 0, 0, true, UserSceneType.sUserSceneType_SameCorp);
    }
}
