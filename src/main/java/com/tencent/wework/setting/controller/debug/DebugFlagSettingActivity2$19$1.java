/*
 * Debug click item that calls JumperHelper.INSTANCE.jump with the tapped activity and a new
 * JumperParam built by its no-argument constructor; no fields of that param are filled in here.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.dlna.core.JumperParam;

import unnamed.JumperHelper;

class DebugFlagSettingActivity2$19$1 extends ClickDebugItem {
    final DebugFlagSettingActivity2$19 folder;

    DebugFlagSettingActivity2$19$1(DebugFlagSettingActivity2$19 folder, String name) {
        super(name);
        this.folder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        JumperHelper.INSTANCE.jump(activity, new JumperParam());
    }
}
