/*
 * Static information screen. It sets its layout, fills a title, body and link text from string
 * resources, and closes when the top bar's back button is pressed. Taps on the link text go to
 * UrlClickListener.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import unnamed.UrlClickListener;

public class GroupEncryptDetailActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView;
    private TextView mTitleTv;
    private TextView contentTv;
    private TextView urlTv;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_group_encrypt_detail_layout);
        // The content view is set directly, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        // The title and content ids come from com.tencent.R, while the top bar and link ids come
        // from the app's own R.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTitleTv = (TextView) findViewById(com.tencent.R.id.title);
        contentTv = (TextView) findViewById(com.tencent.R.id.content);
        urlTv = (TextView) findViewById(R.id.url);
    }

    @Override
    public void initView() {
        initTopBarView();
        initContentView();
        initUrlView();
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int id) {
        // The left button is the back button set in initTopBarView. The title button has no
        // action.
        if (id == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }

    private void initTopBarView(){
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0);
        // The title button shows text only, with no icon.
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, R.string.login_third_part_group_title);
        // Set after both buttons so their clicks reach onTopBarViewButtonClicked.
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initContentView() {
        mTitleTv.setText(R.string.login_third_part_group_tips);
        contentTv.setText(R.string.login_third_part_group_content);
    }

    private void initUrlView() {
        urlTv.setText(R.string.login_third_part_group_url);
        // The link text is a fixed string resource; UrlClickListener gets this activity as its
        // argument.
        urlTv.setOnClickListener(new UrlClickListener(this));

    }

}
