package com.tencent.wework.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

import unnamed.AccountUtil;

/**
 * The "me" tab of the main screen: the signed-in user's name and account, and the logout.
 */
public class MeTabFragment extends SuperFragment {
    private TextView mUserNameView;
    private TextView mAccountView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_me, null);
    }

    @Override
    public void bindView() {
        mUserNameView = mRootView.findViewById(R.id.me_user_name);
        mAccountView = mRootView.findViewById(R.id.me_account_name);
        mRootView.findViewById(R.id.me_logout).setOnClickListener(v -> AccountUtil.logout(getActivity()));
    }

    @Override
    public void initView() {
        TopBarView topBar = mRootView.findViewById(R.id.me_top_bar);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.main_tab_me));
        refreshView();
    }

    /** The name comes from the org (the account name when the org does not know the user). */
    @Override
    public void refreshView() {
        String account = AccountUtil.getAccountName();
        User user = DepartmentService.getDepartmentService().LoginUser();
        String name = user != null && user.getInfo() != null && !user.getInfo().name.isEmpty()
                ? user.getInfo().name : account;
        mUserNameView.setText(name);
        mAccountView.setText(getString(R.string.me_account_label, account));
    }
}
