package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.Util;

import unnamed.LogController;

/**
 * Switch that turns Android logging and LogController on or off.
 */
class DebugFlagSettingActivity2$16 extends SwitchDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$16(DebugFlagSettingActivity2 activity, String name, boolean checked) {
        this.activity = activity;
        super(name, checked);
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        Util.SetAndroidLogIsOn(checked);
        LogController c = LogController.getInstance();
        c.setEnabled(checked);
        // The level follows isEnabled() rather than checked, so it matches the state the
        // controller actually ended in. Enabled uses 2 and disabled uses 4.
        if (c.isEnabled()) {
            c.setLevel(2);
        } else {
            c.setLevel(4);
        }
    }
}
