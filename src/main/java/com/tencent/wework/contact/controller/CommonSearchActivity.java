package com.tencent.wework.contact.controller;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.wework.common.controller.SuperActivity;
import com.zwfw.YueZhengYi.R;

/**
 * The search screen: a container the search fragments show in (a sub-search takes the place of
 * the one shown, back brings it again). By itself it hosts the global search; the outside-contact
 * searches override initView to host their own fragment.
 */
public class CommonSearchActivity extends SuperActivity {

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.common_search_activity, null);
    }

    @Override
    public void initView() {
        GlobalSearchFragment searchFragment = new GlobalSearchFragment();
        searchFragment.setFragmentContainer(R.id.search_fragment_container);
        addFragment(searchFragment, R.id.search_fragment_container);
    }

    /** Shows the screen's first fragment in the container. */
    public void addFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
