/*
 * Sets the native Android log flag and the LogConfig enabled state from the checked value, then
 * picks the log level from what LogConfig reports.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.Util;

import unnamed.LogConfig;

/**
 * Switch that turns Android logging and LogConfig on or off.
 */
class DebugFlagSettingActivity2$16 extends SwitchDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$16(DebugFlagSettingActivity2 activity, String name, boolean checked) {
        super(name, checked);
        this.activity = activity;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        Util.SetAndroidLogIsOn(checked);
        LogConfig c = LogConfig.getInstance();
        c.setEnabled(checked);
        // The level follows isEnabled() as read back after setEnabled, not checked itself; an
        // enabled config gets level 2 and a disabled one gets level 4.
        if (c.isEnabled()) {
            c.setLevel(2);
        } else {
            c.setLevel(4);
        }
    }
}
