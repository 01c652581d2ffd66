/*
 * Switch item that writes each toggle straight into the DebugConfig.Switch it was given. Its
 * initial checked state comes from the caller, and the settings activity reference is stored but
 * not used here.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.DebugConfig;

class DebugFlagSettingActivity2$8 extends SwitchDebugItem {
    final DebugConfig.Switch stopSyncDepartment;
    final DebugFlagSettingActivity2 settingActivity;

    DebugFlagSettingActivity2$8(DebugFlagSettingActivity2 activity, String title, boolean checked, DebugConfig.Switch flag) {
        super(title, checked);
        settingActivity = activity;
        stopSyncDepartment = flag;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean $newStatus) {
        // The flag changes only when the user flips the switch; construction itself does not write
        // to it.
        this.stopSyncDepartment.set($newStatus);
    }
}
