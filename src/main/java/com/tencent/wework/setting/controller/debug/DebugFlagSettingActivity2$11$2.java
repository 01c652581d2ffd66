package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ToastUtil;

/**
 * Debug click item that asks the launch service returned by ILaunch.get() to upload logs, then
 * shows a "click" toast once that call has returned.
 */
class DebugFlagSettingActivity2$11$2 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$2(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        ILaunch.get().uploadLog();
        ToastUtil.showToast("click");
    }
}
