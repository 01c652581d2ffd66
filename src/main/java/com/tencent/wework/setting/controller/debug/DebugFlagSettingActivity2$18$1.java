/*
 * Debug switch that passes its checked state to BodyVerifyHelper.INSTANCE.setEnabled; the folder
 * sets its starting state from isEnabled, so the switch shows the helper's current state.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.BodyVerifyHelper;

class DebugFlagSettingActivity2$18$1 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$18 folder;

    DebugFlagSettingActivity2$18$1(DebugFlagSettingActivity2$18 folder, String name, boolean checked) {
        super(name, checked);
        this.folder = folder;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        BodyVerifyHelper.INSTANCE.setEnabled(checked);
    }
}
