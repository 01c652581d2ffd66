/*
 * Debug click item that opens the cloud meeting screen: CloudMeetingMainActivity.obtainIntent
 * builds the intent from the tapped activity, and AppContext.startActivity starts it instead of
 * the activity itself.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.multitalk.controller.meeting.cloudmeeting.CloudMeetingMainActivity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

class DebugFlagSettingActivity2$11$6 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$6(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        AppContext.startActivity(CloudMeetingMainActivity.obtainIntent(activity));
    }
}
