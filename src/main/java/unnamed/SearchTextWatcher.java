/*
 * Drives the fragment's search from the search box. After each edit, it reports the key to the
 * fragment. If the key changed, it resets server and user search state, clears the earlier user
 * and group results and refreshes the view. It then picks a search by scene type: a typed search
 * for some scenes, conversation member or in-conversation search for others, and a search chosen
 * by outFriendType and searchDataModel for the rest. A final step adds group-member or contact
 * searches for certain outFriendType values.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.wework.contact.controller.CommonSelectFragment;

public class SearchTextWatcher implements TextWatcher {
    final CommonSelectFragment fragment;

    public SearchTextWatcher(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The raw text is used. Nothing here trims it.
        String trim = editable.toString();
        // The comparison runs before the key is stored, so it sees the key from before this
        // edit. An unchanged key notifies the fragment and stops there.
        boolean b = CommonSelectFragment.accessOnSearchKeyChanged(this.fragment, trim);
        this.fragment.onSearchKeyUpdated(trim);
        if (b) {
            return;
        }
        // The reset runs before the new search starts, so results for the old key are dropped.
        this.fragment.serverSearchHelper.reset();
        CommonSelectFragment.accessSetSearching(this.fragment, true);
        CommonSelectFragment.accessSearchUsers(this.fragment).clear();
        CommonSelectFragment.accessSearchGroups(this.fragment).clear();
        this.fragment.userDataHelper.resetSearch();
        this.fragment.refreshView();
        // only scenes without a dedicated search fall back to the page type search
        boolean searchByPageType = false;
        // Scene 102 installs the search callback as the filter before searching by type 102.
        switch (this.fragment.selectParams.sceneType) {
            case 102:
                this.fragment.dataSearchHelper.setFilter(CommonSelectFragment.accessSearchCallback(this.fragment));
                this.fragment.dataSearchHelper.searchByType(trim, 102);
                break;
            case 103:
            case 105:
            case 107:
            case 109:
            case 116:
            case 118:
            case 2001:
            case 2002:
                CommonSelectFragment.accessSearchConversationMembers(this.fragment);
                break;
            // Scene 110 searches members, repeats the reset steps and returns, which skips the
            // outFriendType searches below.
            case 110:
                CommonSelectFragment.accessSearchConversationMembers(this.fragment);
                CommonSelectFragment.accessSetSearching(this.fragment, true);
                CommonSelectFragment.accessSearchUsers(this.fragment).clear();
                CommonSelectFragment.accessSearchGroups(this.fragment).clear();
                this.fragment.refreshView();
                return;
            case 119:
                CommonSelectFragment.accessSearchInConversation(this.fragment, true);
                break;
            case 120:
                CommonSelectFragment.accessSearchInConversation(this.fragment, false);
                break;
            case 126:
                // Scene 126 maps filter type 64 or 32 to a type-103 search and filter type 8 to a
                // type-112 search. Other filter types fall back to the page type search.
                if (this.fragment.selectParams.mItemFilterType == 64 || this.fragment.selectParams.mItemFilterType == 32) {
                    this.fragment.setSearchFlag(trim, 1);
                    this.fragment.dataSearchHelper.searchByType(trim, 103);
                } else if (this.fragment.selectParams.mItemFilterType == 8) {
                    this.fragment.setSearchFlag(trim, 1);
                    this.fragment.dataSearchHelper.searchByType(trim, 112);
                } else {
                    searchByPageType = true;
                }
                break;
            default:
                searchByPageType = true;
                break;
        }
        if (searchByPageType) {
            // outFriendType 100 searches only within the matched items. Values -3, 21 and 101 skip
            // this step and are handled below. Others search contacts with type 120 when
            // searchDataModel is 1, and with type 103 otherwise.
            if (this.fragment.outFriendType == 100) {
                this.fragment.dataSearchHelper.searchInScope(trim, CommonSelectFragment.accessMatchedContactItems(this.fragment));
            } else if (this.fragment.outFriendType != -3 && this.fragment.outFriendType != 21 && this.fragment.outFriendType != 101) {
                this.fragment.setSearchFlag(trim, 1);
                if (this.fragment.selectParams.searchDataModel == 1) {
                    this.fragment.dataSearchHelper.searchContacts(trim, 120, false, true);
                } else {
                    this.fragment.dataSearchHelper.searchContacts(trim, 103, false, true);
                }
            }
        }
        // This step runs for every scene except 110, including after a scene-specific search
        // above.
        if (this.fragment.outFriendType == 21 && this.fragment.selectParams.supportChooseGroupMember) {
            this.fragment.dataSearchHelper.setFilter(CommonSelectFragment.accessSearchCallback(this.fragment));
            this.fragment.dataSearchHelper.searchByType(trim, 122);
        } else if (this.fragment.outFriendType == -3 && this.fragment.selectParams.supportChooseGroupMember) {
            CommonSelectFragment.accessSearchConversationMembers(this.fragment);
        } else if (this.fragment.outFriendType == 101) {
            // Uses the fragment's static mSearchKey rather than the local text.
            this.fragment.dataSearchHelper.searchContacts(CommonSelectFragment.mSearchKey, 110, false, true);
        }
    }
}
