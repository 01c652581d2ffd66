/*
 * Shows the audit screen for a type passed by the start helper. onCreate reads that type and
 * finishes immediately if it is missing or not positive; otherwise it sets the layout and looks up
 * the top bar and switch tab.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

public class ApplyAuditActivity extends SuperActivity {
    private int mType = 0;

    private TopBarView mTopbar = null;
    private SwitchTab switchTab = null;

    /**
     * The type must be above zero or the screen closes at once; ApplyExpenceActivity passes 2.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, ApplyAuditActivity.class);
        intent.putExtra("ApplyAuditType", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 when the extra is absent, which the check below rejects.
        mType = getIntent().getIntExtra("ApplyAuditType", -1);
        if(mType <= 0) {
            finish();
            // Returning after finish keeps the layout from being inflated for a screen that is
            // closing.
            return;
        }

        setContentView(R.layout.apply_audit_activity_layout);

        initUI();
    }

    private void initUI() {
        mTopbar = findViewById(com.tencent.wework.enterprise.apply.R.id.top_bar_view);
        switchTab = findViewById(R.id.switch_tab);
    }

}
