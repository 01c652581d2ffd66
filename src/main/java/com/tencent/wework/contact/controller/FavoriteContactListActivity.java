/*
 * Screen that hosts a ContactListFragment set to list type 3 inside the layout's container.
 * initView adds the fragment in a transaction that is put on the back stack, using the fragment's
 * simple class name as both its tag and its back-stack name. createIntent returns an explicit
 * intent with no extras for launching the screen. initData and bindView only defer to the base
 * class.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zwfw.YueZhengYi.R;

import androidx.fragment.app.FragmentTransaction;

public class FavoriteContactListActivity extends SuperActivity {
    private ContactListFragment mContactListFragment;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_favorite_contact_list);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment and its list type are set once per activity instance.
        if (this.mContactListFragment == null) {
            this.mContactListFragment = new ContactListFragment();
            this.mContactListFragment.setListType(3);
        }

        FragmentTransaction fragmentTransitionTransaction = this.getSupportFragmentManager().beginTransaction();
        // Because the transaction is on the back stack, the first Back press pops the fragment
        // instead of finishing the activity.
        fragmentTransitionTransaction.add(com.tencent.R.id.container, this.mContactListFragment, this.mContactListFragment.getClass().getSimpleName()).addToBackStack(this.mContactListFragment.getClass().getSimpleName());
        fragmentTransitionTransaction.commit();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FavoriteContactListActivity.class);
        return intent;
    }
}
