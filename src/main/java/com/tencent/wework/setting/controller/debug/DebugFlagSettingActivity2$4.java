package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

/**
 * The remote-debug table (new debug mode): opens the core's remote debug screen.
 */
class DebugFlagSettingActivity2$4 extends DebugTable {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$4(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        return new DebugItem[]{new DebugFlagSettingActivity2$4$1(this, "打开远程调试")};
    }
}
