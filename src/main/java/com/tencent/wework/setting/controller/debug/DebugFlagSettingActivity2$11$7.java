/*
 * Debug switch that stores its checked state in FeatureFlags.proxyClosed; the table reads the same
 * flag to set the switch's starting state when it builds the item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.proxy.ProxyNative;
import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$11$7 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$7(DebugFlagSettingActivity2$11 table, String name, boolean checked) {
        super(name, checked);
        this.table = table;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.proxyClosed = checked;
        // The ProxyNative instance is reset only when the proxy is closed; turning the switch off
        // just clears the flag.
        if (checked) {
            ProxyNative.getInstance().reset();
        }
    }
}
