/*
 * Debug menu entry whose tap only calls initHttpDns() on the owning settings activity, which it
 * reaches through the table that created it.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$6$1 extends ClickDebugItem {
    final DebugFlagSettingActivity2$6 debugTable;

    DebugFlagSettingActivity2$6$1(DebugFlagSettingActivity2$6 table, String title) {
        super(title);
        this.debugTable = table;
    }

    @Override
    public void onClick(Activity activity) {
        this.debugTable.settingActivity.initHttpDns();
    }
}
