/*
 * Debug click item that, on each tap, posts a DlEngineTask naming "test2_dx" and the class
 * "com.example.testsoandjar.MySdk" with empty argument and type arrays, and passes a
 * DlEngineSecondCallback built on this item to it.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.DlEngineTask;
import unnamed.DlEngineSecondCallback;

public class DebugFlagSettingActivity2$11$12 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$12(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        new DlEngineTask<>("test2_dx", new DlEngineSecondCallback(this), "com.example.testsoandjar.MySdk", new Object[0], new Class[0]).post();
    }
}
