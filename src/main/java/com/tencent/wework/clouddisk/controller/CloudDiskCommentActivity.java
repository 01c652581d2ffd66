package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

/**
 * The comments of a cloud disk object. This core keeps no comments (the cloud disk is not part of
 * this build), so the list is empty; the count it finds is kept for the object, and the screen
 * returns RESULT_OK so its opener shows the count again.
 */
public class CloudDiskCommentActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String EXTRA_OBJECT_ID = "extra_key_object_id";

    private TopBarView mTopBarView;
    private TextView mEmptyView;
    private String mObjectId;

    public static Intent makeIntent(Activity activity, String objectId) {
        Intent intent = new Intent(activity, CloudDiskCommentActivity.class);
        intent.putExtra(EXTRA_OBJECT_ID, objectId);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.cloud_disk_comment_activity, null);
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(R.id.top_bar_view);
        mEmptyView = findViewById(R.id.cloud_disk_comment_empty);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mObjectId = getIntent().getStringExtra(EXTRA_OBJECT_ID);
        CloudDiskEngine.getInstance().setCommentCount(mObjectId, 0L);
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, R.string.cloud_disk_comment_title);
        mTopBarView.setOnButtonClickedListener(this);
        mEmptyView.setText(R.string.cloud_disk_comment_empty);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OBJECT_ID, mObjectId));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }
}
