package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

/**
 * Debug click item that flips the static AppContext.chatComplaint flag on each tap, so two taps
 * restore the old value; the new value lives only in that field.
 */
class DebugFlagSettingActivity2$11$13 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$13(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        AppContext.chatComplaint = !AppContext.chatComplaint;
    }
}
