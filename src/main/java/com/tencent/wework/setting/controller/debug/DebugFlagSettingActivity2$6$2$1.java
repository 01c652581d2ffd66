/*
 * Debug menu entry that calls AssetsCryptoUtil.exportAssets(false) on tap. Its sibling item passes
 * true, so that flag alone decides which export variant runs.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AssetsCryptoUtil;

class DebugFlagSettingActivity2$6$2$1 extends ClickDebugItem {
    final DebugFlagSettingActivity2$6$2 assetsFolder;

    DebugFlagSettingActivity2$6$2$1(DebugFlagSettingActivity2$6$2 folder, String title) {
        super(title);
        this.assetsFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        AssetsCryptoUtil.exportAssets(false);
    }
}
