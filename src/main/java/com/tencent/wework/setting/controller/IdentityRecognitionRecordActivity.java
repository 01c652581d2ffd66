/*
 * Builds the record screen from RecognitionManager's config, with a tip when showTips is set and a
 * record button. Pressing the button reports ERR_NO_RECOGNIZER to RecognitionManager, sets
 * RESULT_CANCELED and closes the screen. start opens the screen either for a result or plainly.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.IdentityManager;
import unnamed.RecognitionConfig;
import unnamed.RecognitionManager;

/**
 * The recorded face recognition: the record button would film the face for RecognitionManager's
 * config; the recognizer is not part of this build, so a record ends with ERR_NO_RECOGNIZER.
 */
public class IdentityRecognitionRecordActivity extends SuperActivity {
    private static final String EXTRA_REQUEST = "extra_request";
    private static final String EXTRA_SCENE = "extra_scene";

    public static void start(Activity activity, int requestCode, int scene) {
        Intent intent = new Intent(activity, IdentityRecognitionRecordActivity.class)
                .putExtra(EXTRA_REQUEST, requestCode).putExtra(EXTRA_SCENE, scene);
        // A negative request code means no result is wanted, so the screen is started plainly; 0
        // or more starts it for a result with that code.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        RecognitionConfig config = RecognitionManager.getInstance().getConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("录制识别");
        // Any top-bar button only closes the screen, without a call to RecognitionManager and
        // without setting a result.
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        if (config.showTips) {
            TextView tips = new TextView(this);
            tips.setText("请正对屏幕");
            root.addView(tips);
        }
        Button record = new Button(this);
        record.setText("开始录制");
        record.setOnClickListener(v -> {
            // No message goes with the code, unlike the finish calls of the agreement screen.
            RecognitionManager.getInstance().finish(IdentityManager.ERR_NO_RECOGNIZER, null);
            // RESULT_CANCELED tells a caller that started this for a result that nothing was
            // recorded.
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(record);
        return root;
    }
}
