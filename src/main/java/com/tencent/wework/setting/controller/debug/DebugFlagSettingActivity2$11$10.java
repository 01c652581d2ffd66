/*
 * Click item that posts the "debug_show_workbench_data_loading_event" key on the app event bus
 * with zero numeric arguments and no payload, so any listener for that key reacts.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

class DebugFlagSettingActivity2$11$10 extends ClickDebugItem {
    DebugFlagSettingActivity2$11$10(DebugFlagSettingActivity2$11 outer, String title) {
        super(title);
    }

    @Override
    public void onClick(Activity activity) {
        AppContext.getEventBus().post("debug_show_workbench_data_loading_event", 0, 0, 0, (Object) null);
    }
}
