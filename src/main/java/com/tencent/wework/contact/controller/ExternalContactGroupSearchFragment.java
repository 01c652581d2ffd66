/*
 * Department search fragment that narrows each search to the group id held by its host activity.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger2;

public class ExternalContactGroupSearchFragment extends DepartmentSearchFragment {
    @Override
    protected void searchData(boolean enableKeyBoard) {
        try {
            // The cast requires ExternalContactGroupSearchActivity as the host. Any exception,
            // including a failed cast, is logged and the search is skipped.
            mSearchEngine.searchInGroup(mSearchKey, ((ExternalContactGroupSearchActivity) getActivity()).groupId);
        } catch (Exception e) {
            Logger2.w("ExternalContactGroupSearchFragment", "ExternalContactGroupSearchFragment searchData e: ", e);
        }
    }
}
