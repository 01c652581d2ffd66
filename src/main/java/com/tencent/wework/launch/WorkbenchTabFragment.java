package com.tencent.wework.launch;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;

/**
 * The workbench tab of the main screen when the corp has no workbench app: the local workbench,
 * which has no apps yet.
 */
public class WorkbenchTabFragment extends SuperFragment {

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_workbench, null);
    }

    @Override
    public void initView() {
        TopBarView topBar = mRootView.findViewById(R.id.workbench_top_bar);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.main_tab_workbench));
    }
}
