/*
 * Shows the apply guide layout with a top bar whose left button closes the screen. The lifecycle
 * hooks set the content view, bind the top bar, and then configure its back button and listener.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

public class ApplyGuideActivity extends SuperActivity implements
        TopBarView.OnButtonClickedListener{
    private TopBarView mTopBarView = null;
    @Override
    public void initData(Context context, AttributeSet intent) {
        super.initData(context, intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly, so null is returned instead of a view.
        setContentView(R.layout.activity_apply_guide_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(com.tencent.wework.enterprise.apply.R.id.top_bar_view);
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.wework.enterprise.apply.R.drawable.svg_topbar_icon_back, 0);
        // Without this listener registration, taps on the back icon would not reach
        // onTopBarViewButtonClicked.
        mTopBarView.setOnButtonClickedListener(this);
    }



    @Override
    public void onTopBarViewButtonClicked(View v, int which) {
        // The left button is the back button set in initView. Other buttons do nothing.
        if (which == TopBarView.BUTTON_LEFT) {
            this.finish();
        }
    }
}
