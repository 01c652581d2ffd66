/*
 * Debug switch that turns local third-party encryption on or off. It writes the state to
 * FeatureFlags.IS_OPEN_THIRD_ENCRYPT, which also sets the switch's starting state, and passes it
 * to MessageEncryptUtil so the two stay in step.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$12$1 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$12 folder;

    DebugFlagSettingActivity2$12$1(DebugFlagSettingActivity2$12 folder, String name, boolean checked) {
        super(name, checked);
        this.folder = folder;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.IS_OPEN_THIRD_ENCRYPT = checked;
        MessageEncryptUtil.setEncryptLocalSwitch(checked);
    }
}
