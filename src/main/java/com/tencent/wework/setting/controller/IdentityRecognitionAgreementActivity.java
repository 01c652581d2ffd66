/*
 * Builds the agreement screen from IdentityManager's launch config and ends the pending
 * recognition either way. Agreeing enables IdentityManager and at once finishes it with
 * ERR_NO_RECOGNIZER. Back or any top-bar button finishes it with ERR_CANCELLED.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.IdentityManager;
import unnamed.LaunchConfig;

/**
 * The identity recognition's agreement: what will be read (face, ID card); agreeing starts the
 * recognition IdentityManager is set up for, declining (or back) cancels it.
 */
public class IdentityRecognitionAgreementActivity extends SuperActivity {
    @Override
    public View initLayout(LayoutInflater inflater) {
        LaunchConfig config = IdentityManager.getInstance().getConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("身份识别");
        // The top bar goes through onBackPressed, so leaving this way also reports the cancel.
        topBar.setOnButtonClickedListener((view, index) -> onBackPressed());
        root.addView(topBar);
        TextView text = new TextView(this);
        // With both flags the text names face and ID card together; with neither, only the
        // surrounding words remain.
        text.setText("将读取" + (config.enableFace ? "人脸" : "") + (config.enableOcr ? "身份证" : "") + "信息用于身份识别");
        root.addView(text);
        Button agree = new Button(this);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            IdentityManager.getInstance().setEnabled(true);
            IdentityManager.getInstance().finish(IdentityManager.ERR_NO_RECOGNIZER, "no recognizer in this build");
            // finish here skips onBackPressed, so no cancel is reported after the agree result.
            finish();
        });
        root.addView(agree);
        return root;
    }

    @Override
    public void onBackPressed() {
        IdentityManager.getInstance().finish(IdentityManager.ERR_CANCELLED, "cancelled");
        super.onBackPressed();
    }
}
