/*
 * Click item that builds a DlEngineTask for "test1_dx" naming the class
 * com.example.testsoandjar.MySdk with no constructor arguments or parameter types, wraps this item
 * in a DlEngineFirstCallback and posts the task.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.DlEngineFirstCallback;
import unnamed.DlEngineTask;

public class DebugFlagSettingActivity2$11$11 extends ClickDebugItem {
    DebugFlagSettingActivity2$11$11(DebugFlagSettingActivity2$11 outer, String title) {
        super(title);
    }

    @Override
    public void onClick(Activity activity) {
     new DlEngineTask<>("test1_dx", new DlEngineFirstCallback(this), "com.example.testsoandjar.MySdk", new Object[0], new Class[0]).post();
    }
}
