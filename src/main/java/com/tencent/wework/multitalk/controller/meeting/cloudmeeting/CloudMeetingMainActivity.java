/*
 * Builds the cloud meetings screen in code, with no layout file: a vertical column holding a top
 * bar titled "会议" and a text saying there are no meetings. obtainIntent gives the intent that
 * opens it.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * The cloud meetings' entry screen: the meeting functions of this build (none yet but the entry).
 */
public class CloudMeetingMainActivity extends SuperActivity {
    public static Intent obtainIntent(Context context) {
        return new Intent(context, CloudMeetingMainActivity.class);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("会议");
        // Every top-bar button closes the screen, because the index is not checked.
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        TextView empty = new TextView(this);
        empty.setText("暂无会议");
        // These paddings are raw pixels, not scaled by screen density.
        empty.setPadding(32, 24, 32, 24);
        root.addView(empty);
        return root;
    }
}
