/*
 * An activity that launches an app on its first resume and otherwise mostly waits to close. The
 * first onResume reads extras from the intent saved in onCreate. If a protobuf app detail can be
 * parsed, it goes to AppLauncher; otherwise an AppItemData built from the other extras goes to
 * FeatureSwitch, and detailLaunched is set. On later resumes the activity finishes once
 * DrawerStack reports fewer than two entries for its task. Its create, resume and finish steps are
 * reported to DrawerStack, and both startActivity overrides add a scale-up animation from
 * DrawerStack's current anchor view when there is one.
 */
package com.tencent.wework.drawer.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import unnamed.AppContext;
import unnamed.AppLauncher;
import unnamed.DrawerStack;
import unnamed.FeatureSwitch;
import unnamed.JsApiListener;
import unnamed.LaunchAnimationOptions;
import unnamed.Logger;

public class DrawerBottom extends SuperActivity implements JsApiListener {

    private static final String[] TOPICS = new String[] {
    };

    private WwOpenapi.WSNewCorpAppDetail appDetail;

    private long reportId;

    private int businessId;

    private String businessUrl;

    private String contentUrl;

    private long openId;

    /**
     * Captured in onCreate and read on the first onResume.
     */
    private Intent intent = null;
    private long mConversationId;
    /**
     * False until openAppDetail runs. It switches onResume from launching to checking whether this
     * activity should close, and onCreate resets it.
     */
    private boolean detailLaunched = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Registers this class and task with DrawerStack; getStackSize in onResume and the three
        // calls in finish work on the same task id.
        DrawerStack.instance.onActivityCreated(getClass(), getTaskId());
        AppContext.getEventCenter().subscribe(this, TOPICS);
        detailLaunched = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerStack.instance.onActivityResumed(getTaskId());
        // Only the first resume after creation launches; later resumes happen on returning from
        // the launched screen.
        if (!detailLaunched) {
            readIntentExtras(intent);
        } else {
            // nothing left on top of this activity in its task
            if (DrawerStack.getStackSize(this, getTaskId()) < 2) {
                finish();
            }
        }
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            // Missing numeric extras become 0, and missing string extras become null.
            reportId = intent.getLongExtra("EXTRA_KEY_REPORT_ID", 0);
            mConversationId = intent.getLongExtra("EXTRA_KEY_CONVERSATION_ID", 0);
            businessId = intent.getIntExtra("EXTRA_KEY_BUSINESS_ID", 0);
            businessUrl = intent.getStringExtra("EXTRA_KEY_BUSINESS_URL");
            contentUrl = intent.getStringExtra("EXTRA_KEY_CONTENT_URL");
            openId = intent.getLongExtra("EXTRA_KEY_OPEN_ID", 0L);
            byte[] detailBytes = intent.getByteArrayExtra("EXTRA_KEY_APP_DETAIL_DATA");
            if (detailBytes != null) {
                try {
                    // A parse failure is only logged, so appDetail keeps its earlier value, which
                    // is null on the first run, and openAppDetail falls back to the extras.
                    appDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(detailBytes);
                } catch (Exception e) {
                    Logger.e("DrawerBottom", e.getMessage());
                }
            }
            // Runs only when there is an intent, keyed by this activity's task id.
            DrawerStack.instance.saveState(getTaskId(), mConversationId);
        }
        // Runs even with a null intent, in which case the item carries the default zeros and
        // nulls.
        openAppDetail();
    }

    private void openAppDetail() {
        // A parsed detail takes priority, and the separate extras are then ignored.
        if (appDetail != null) {
            AppLauncher.launch(appDetail);
        } else {
            AppItemData item = new AppItemData();
            item.bussinessId = businessId;
            item.h5 = businessUrl;
            item.contentUri = contentUrl;
            item.openId = openId;
            FeatureSwitch.openApp(this, item);
        }
        // Set after either launch path, so the next onResume takes the close-check branch.
        detailLaunched = true;
    }

    @Override
    public void startActivity(Intent intent) {
        // The animation grows from the anchor's own bounds; for a 200 by 80 view, the rectangle is
        // 0,0 to 200,80 in that view's coordinates.
        View anchorView = DrawerStack.instance.getCurrentAnchorView();
        if (anchorView != null) {
            LaunchAnimationOptions optionsCompat = LaunchAnimationOptions.makeScaleUp(
                    anchorView, 0, 0,
                    anchorView.getWidth(),
                    anchorView.getHeight());
            Logger.w("DrawerBottom", "startActivity with optionsCompat");
            super.startActivity(intent, optionsCompat.toBundle());
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        View anchorView = DrawerStack.instance.getCurrentAnchorView();
        if (anchorView != null) {
            LaunchAnimationOptions optionsCompat = LaunchAnimationOptions.makeScaleUp(
                    anchorView, 0, 0,
                    anchorView.getWidth(),
                    anchorView.getHeight());
            Logger.w("DrawerBottom", "startActivity with optionsCompat");
            super.startActivityForResult(intent, requestCode, optionsCompat.toBundle());
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void finish() {
        // Every finish path, including the one from onResume, notifies DrawerStack three times
        // before the platform finish.
        DrawerStack.instance.onActivityFinished(getClass());
        DrawerStack.instance.removeActivity(this);
        DrawerStack.instance.onTaskFinished(getTaskId());
        super.finish();
    }

    @Override
    public void onTPFEvent(String topic, int msgId, int err, int flag, Object data) {
        super.onTPFEvent(topic, msgId, err, flag, data);
    }
}
