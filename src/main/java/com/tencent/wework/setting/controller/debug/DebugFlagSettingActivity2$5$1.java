/*
 * A folder row that opens a page of three test rows, each created with this folder as its parent.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

/**
 * The recognition tests: ID card OCR, the real-name card check, the recorded face check.
 */
class DebugFlagSettingActivity2$5$1 extends FolderDebugItem {
    final DebugFlagSettingActivity2$5 parent;

    DebugFlagSettingActivity2$5$1(DebugFlagSettingActivity2$5 parent, String title) {
        super(title);
        this.parent = parent;
    }

    @Override
    public DebugItem[] getItems() {
        // Each call returns a new array of new items, so every opening of the folder builds its
        // rows afresh.
        return new DebugItem[]{new DebugFlagSettingActivity2$5$1$1(this, "身份证识别"),
                new DebugFlagSettingActivity2$5$1$2(this, "实名证件核验"),
                new DebugFlagSettingActivity2$5$1$3(this, "录制识别")};
    }
}
