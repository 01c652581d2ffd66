/*
 * Debug switch that copies its checked state straight into FeatureFlags.testMode; the table also
 * reads that flag for the switch's starting state, and nothing else reacts to the change here.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$11$9 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$9(DebugFlagSettingActivity2$11 table, String name, boolean checked) {
        super(name, checked);
        this.table = table;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.testMode = checked;
    }
}
