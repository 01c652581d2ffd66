package com.tencent.wework.wedoc.tcntdoc2;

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
 * Who may open a cloud disk file or document, and its link's scope. The permissions are kept by
 * the document server, which is not part of this build, so the screen says so.
 */
public class TcntDocPermissionMgrActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String EXTRA_FILE_ID = "extra_key_file_id";
    private static final String EXTRA_STORE_ID = "extra_key_store_id";
    private static final String EXTRA_TYPE = "extra_key_type";

    private TopBarView mTopBarView;
    private TextView mTipsView;

    /** Opens the permissions of the file (of the store; type 1: a file, not a document). */
    public static void start(Activity activity, String fileId, long storeId, int type) {
        Intent intent = new Intent(activity, TcntDocPermissionMgrActivity.class);
        intent.putExtra(EXTRA_FILE_ID, fileId);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.tcnt_doc_permission_mgr_activity, null);
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(R.id.top_bar_view);
        mTipsView = findViewById(R.id.tcnt_doc_permission_tips);
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, R.string.enterprise_permission_manage);
        mTopBarView.setOnButtonClickedListener(this);
        mTipsView.setText(R.string.tcnt_doc_permission_unavailable);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }
}
