/*
 * Debug click item that opens step two of the third-party auth login flow; it builds the intent
 * from the tapped activity with fixed arguments and starts it through AppUtil.startActivitySafely.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.login.controller.LoginThirdPartAuthStep2Activity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppUtil;

class DebugFlagSettingActivity2$12$4 extends ClickDebugItem {
    final DebugFlagSettingActivity2$12 folder;

    DebugFlagSettingActivity2$12$4(DebugFlagSettingActivity2$12 folder, String name) {
        super(name);
        this.folder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        AppUtil.startActivitySafely(activity, LoginThirdPartAuthStep2Activity.createIntent(activity, 1, ""));
    }
}
