/*
 * Debug switch for blocking screenshots, where checked means blocked: checked true stores false in
 * FeatureFlags.screenshotAllowed, then ScreenshotHelper.apply() puts the new value into effect.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureFlags;
import unnamed.ScreenshotHelper;

class DebugFlagSettingActivity2$11$8 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$8(DebugFlagSettingActivity2$11 table, String name, boolean checked) {
        super(name, checked);
        this.table = table;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.screenshotAllowed = checked ? false : true;
        ScreenshotHelper.apply();
    }
}
