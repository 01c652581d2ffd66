/*
 * Folder of verification and mini program debug entries: a switch whose starting state comes from
 * BodyVerifyHelper's current state, a click item that opens a mini program through WXSDKEngine,
 * and a subfolder that lists the activity's app brand items.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

import unnamed.BodyVerifyHelper;

public class DebugFlagSettingActivity2$18 extends FolderDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$18(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        return new DebugItem[]{new DebugFlagSettingActivity2$18$1(this, "关闭主体验证", BodyVerifyHelper.INSTANCE.isEnabled()), new DebugFlagSettingActivity2$18$2(this, "打开步数助手小程序"), new DebugFlagSettingActivity2$18$3(this, "测试小程序")};
    }
}
