/*
 * Folder of third-party encryption debug entries. It holds two switches whose starting state comes
 * from the FeatureFlags values they write back, plus two click items that open step one and step
 * two of the third-party auth screens. getItems creates new item objects on each call.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$12 extends FolderDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$12(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        return new DebugItem[]{new DebugFlagSettingActivity2$12$1(this, "打开第三方加密", FeatureFlags.IS_OPEN_THIRD_ENCRYPT), new DebugFlagSettingActivity2$12$2(this, "强制第三方加解密失败", FeatureFlags.IS_FORCE_THIRD_ENCRYPT_FALIED), new DebugFlagSettingActivity2$12$3(this, "打开第三方加密界面step1"), new DebugFlagSettingActivity2$12$4(this, "打开第三方加密界面step2")};
    }
}
