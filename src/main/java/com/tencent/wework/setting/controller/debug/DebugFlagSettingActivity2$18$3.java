/*
 * Nested folder whose entries come from the activity's createAppBrandItems, reached through the
 * parent folder's activity field; the folder shows whatever that method returns on each call.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

class DebugFlagSettingActivity2$18$3 extends FolderDebugItem {
    final DebugFlagSettingActivity2$18 folder;

    DebugFlagSettingActivity2$18$3(DebugFlagSettingActivity2$18 folder, String name) {
        super(name);
        this.folder = folder;
    }

    @Override
    public DebugItem[] getItems() {
        return folder.activity.createAppBrandItems();
    }
}
