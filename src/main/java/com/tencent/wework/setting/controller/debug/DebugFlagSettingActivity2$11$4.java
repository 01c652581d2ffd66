/*
 * Debug click item that toggles speex recording on the owning activity, which it reaches through
 * the table's activity field.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ToastUtil;

class DebugFlagSettingActivity2$11$4 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$4(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        // The activity's mIsRecording flag picks the branch, so this one item both starts and
        // stops recording; the toast that follows names the action just taken.
        if (table.activity.mIsRecording) {
            table.activity.stopRecord();
            ToastUtil.showToast("停止录音", 0);
        } else {
            table.activity.startRecord();
            ToastUtil.showToast("开始录音", 0);
        }
    }
}
