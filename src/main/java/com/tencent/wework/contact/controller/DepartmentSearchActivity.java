package com.tencent.wework.contact.controller;

import com.zwfw.YueZhengYi.R;

/**
 * The department search screen: it hosts DepartmentSearchFragment (whose UserDataHelper holds the
 * department rows back on this screen until the server's user search ends).
 */
public class DepartmentSearchActivity extends CommonSearchActivity {
    @Override
    public void initView() {
        DepartmentSearchFragment searchFragment = new DepartmentSearchFragment();
        searchFragment.setFragmentContainer(R.id.search_fragment_container);
        addFragment(searchFragment, R.id.search_fragment_container);
    }
}
