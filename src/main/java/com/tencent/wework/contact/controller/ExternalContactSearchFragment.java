/*
 * Department search fragment that runs the shared search engine with the fixed type 111, passing
 * the keyboard flag through. Any exception is logged and the search is skipped.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger2;

public class ExternalContactSearchFragment extends DepartmentSearchFragment {
    @Override
    protected void searchData(boolean enableKeyBoard) {
        try {
            mSearchEngine.search(mSearchKey, 111, false, enableKeyBoard);
        } catch (Exception e) {
            Logger2.w("ExternalContactSearchFragment", "ExternalContactSearchFragment searchData e: ", e);
        }
    }
}
