/*
 * Debug click item that asks the owning activity, reached through its table, to play the speex
 * file that the record toggle in the same table produces.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$11$5 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$5(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        table.activity.playSpeexFile();
    }
}
