/*
 * Search screen that reads a group id from its intent and hosts a search fragment that limits
 * results to that group.
 */
package com.tencent.wework.contact.controller;

import com.zwfw.YueZhengYi.R;

public class ExternalContactGroupSearchActivity extends CommonSearchActivity {
    public long groupId = 0;// 分组id

    public void initView() {
        if (getIntent() != null) {
            // A missing extra leaves the id at 0. The fragment reads this public field from its
            // host when it searches.
            groupId = getIntent().getLongExtra("key_group_id", 0);
        }
        ExternalContactGroupSearchFragment searchFragment = new ExternalContactGroupSearchFragment();
        searchFragment.setFragmentContainer(R.id.search_fragment_container);
        addFragment(searchFragment, R.id.search_fragment_container);
    }
}
