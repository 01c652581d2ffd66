/*
 * Debug switch for the gap long connection. It records the choice in the static
 * DebugFlagSettingActivity2.gapLongConnectionEnabled, then starts or stops the current profile's
 * push service to match.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

class DebugFlagSettingActivity2$17 extends SwitchDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$17(DebugFlagSettingActivity2 activity, String name, boolean checked) {
        super(name, checked);
        this.activity = activity;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        // The static flag is set before the push service call, so it holds the new choice even if
        // that call throws.
        DebugFlagSettingActivity2.gapLongConnectionEnabled = checked;
        if (checked) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().start();
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().stop();
        }
    }
}
