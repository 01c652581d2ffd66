/*
 * Debug menu entry that calls AssetsCryptoUtil.encryptDecryptedAssets() on tap. Unlike its two
 * export siblings it passes no flag, and it uses neither the activity nor the folder.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AssetsCryptoUtil;

class DebugFlagSettingActivity2$6$2$3 extends ClickDebugItem {
    final DebugFlagSettingActivity2$6$2 assetsFolder;

    DebugFlagSettingActivity2$6$2$3(DebugFlagSettingActivity2$6$2 folder, String title) {
        super(title);
        this.assetsFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        AssetsCryptoUtil.encryptDecryptedAssets();
    }
}
