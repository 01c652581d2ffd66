/*
 * Switch item that saves the notification-report flag and shows or hides the floating window to
 * match it.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.os.Build;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureFlags;
import unnamed.FloatingWindowManager;

class DebugFlagSettingActivity2$10 extends SwitchDebugItem {
    DebugFlagSettingActivity2$10(DebugFlagSettingActivity2 outer, String title, boolean checked) {
        super(title, checked);
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        FeatureFlags.showNotificationReport.set(checked);

        if (checked) {
            // The window is shown only on API 26 (Android O) or newer; turning the switch off
            // hides it on any version, and the flag is saved in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FloatingWindowManager.getInstance().show();
            }
        } else {
            FloatingWindowManager.getInstance().hide();
        }
    }
}
