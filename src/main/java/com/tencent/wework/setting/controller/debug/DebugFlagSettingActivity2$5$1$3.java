/*
 * Debug menu entry that, on tap, reconfigures the shared RecognitionManager singleton and then
 * opens the identity recognition record screen. The singleton is reset and disabled first. A fresh
 * RecognitionConfig and a RecognitionListener bound to this item are then installed, and only
 * after that does the screen start. Every step goes through getInstance(), so all of them act on
 * the same shared object.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.controller.IdentityRecognitionRecordActivity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.RecognitionConfig;
import unnamed.RecognitionListener;
import unnamed.RecognitionManager;

public class DebugFlagSettingActivity2$5$1$3 extends ClickDebugItem {
    final DebugFlagSettingActivity2$5$1 parentItem;

    DebugFlagSettingActivity2$5$1$3(DebugFlagSettingActivity2$5$1 item, String title) {
        super(title);
        this.parentItem = item;
    }

    @Override
    public void onClick(Activity activity) {
        RecognitionManager.getInstance().reset();
        RecognitionManager.getInstance().setEnabled(false);
        RecognitionConfig $kgConfig = new RecognitionConfig();
        $kgConfig.mode = 2;
        $kgConfig.showTips = false;
        $kgConfig.recordEnabled = true;
        $kgConfig.uploadEnabled = false;
        RecognitionManager.getInstance().setConfig($kgConfig);
        RecognitionListener $kgSensorHook = new RecognitionListener(this);
        RecognitionManager.getInstance().setListener($kgSensorHook);
        // The -1 and 0 are passed straight through as the extra start arguments.
        IdentityRecognitionRecordActivity.start(activity, -1, 0);
    }
}
