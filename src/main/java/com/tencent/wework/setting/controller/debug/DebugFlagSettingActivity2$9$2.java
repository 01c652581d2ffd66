/*
 * Debug action that calls deleteDBFiles() on the settings activity, which it reaches through the
 * parent folder. The folder labels it as removing both the message and organization databases.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$9$2 extends ClickDebugItem {
    final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$2(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        this.parentFolder.settingActivity.deleteDBFiles();
    }
}
