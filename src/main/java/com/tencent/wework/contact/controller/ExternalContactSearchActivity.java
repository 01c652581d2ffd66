/*
 * Search screen that places an ExternalContactSearchFragment into the search container when the
 * view is initialized.
 */
package com.tencent.wework.contact.controller;

import com.zwfw.YueZhengYi.R;

public class ExternalContactSearchActivity extends CommonSearchActivity {
    @Override
    public void initView() {
        ExternalContactSearchFragment searchFragment = new ExternalContactSearchFragment();
        searchFragment.setFragmentContainer(R.id.search_fragment_container);
        addFragment(searchFragment, R.id.search_fragment_container);
    }
}
