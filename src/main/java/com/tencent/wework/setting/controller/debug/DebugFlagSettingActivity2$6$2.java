/*
 * Folder of assets debug actions. getItems() builds a new four-entry array on every call: a switch
 * bound to FeatureFlags.useEncryptedAssets, made by the settings activity reached through
 * debugTable, followed by three click items that take this folder.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$6$2 extends FolderDebugItem {
    final DebugFlagSettingActivity2$6 debugTable;

    DebugFlagSettingActivity2$6$2(DebugFlagSettingActivity2$6 table, String title) {
        super(title);
        this.debugTable = table;
    }

    @Override
    public DebugItem[] getItems() {
        // The length 4 must match the assignments below. An extra entry would throw
        // ArrayIndexOutOfBoundsException, and a missing one would leave a null slot.
        DebugItem[] $result = new DebugItem[4];
        $result[0] = this.debugTable.settingActivity.createSwitchItem("使用加密后的assets文件", FeatureFlags.useEncryptedAssets);
        $result[1] = new DebugFlagSettingActivity2$6$2$1(this, "获取assets解密文件");
        $result[2] = new DebugFlagSettingActivity2$6$2$2(this, "获取assets加密文件");
        $result[3] = new DebugFlagSettingActivity2$6$2$3(this, "将assets解密文件夹里的内容加密");
        return $result;
    }
}
