package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

/**
 * Click item that plays the speex file.
 */
class DebugFlagSettingActivity2$11$5 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$5(DebugFlagSettingActivity2$11 table, String name) {
        this.table = table;
        super(name);
    }

    @Override
    public void onClick(Activity activity) {
        // Playback is left entirely to the activity, and this item keeps no state.
        table.activity.playSpeexFile();
    }
}
