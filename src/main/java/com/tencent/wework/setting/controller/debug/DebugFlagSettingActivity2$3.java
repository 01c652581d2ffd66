package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

/**
 * The offline-app table: one folder listing the apps the plugin registry holds.
 */
class DebugFlagSettingActivity2$3 extends DebugTable {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$3(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        return new DebugItem[]{new DebugFlagSettingActivity2$3$1(this, "离线应用列表")};
    }
}
