package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

/**
 * The identity-recognition table (new debug mode): one folder with the recognition tests.
 */
class DebugFlagSettingActivity2$5 extends DebugTable {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$5(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        return new DebugItem[]{new DebugFlagSettingActivity2$5$1(this, "身份识别测试")};
    }
}
