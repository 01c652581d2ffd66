/*
 * Debug switch that forces third-party encryption and decryption to fail. It writes the state both
 * to FeatureFlags.IS_FORCE_THIRD_ENCRYPT_FALIED, which sets the switch's starting state, and to
 * MessageEncryptUtil, so the two agree.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$12$2 extends SwitchDebugItem {
    final DebugFlagSettingActivity2$12 folder;

    DebugFlagSettingActivity2$12$2(DebugFlagSettingActivity2$12 folder, String name, boolean checked) {
        super(name, checked);
        this.folder = folder;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.IS_FORCE_THIRD_ENCRYPT_FALIED = checked;
        MessageEncryptUtil.setForceThirdEncryptFalied(checked);
    }
}
