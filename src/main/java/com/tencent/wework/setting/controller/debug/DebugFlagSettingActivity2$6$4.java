/*
 * Debug action that reads the current network type from NetStatusUtil and writes it to the debug
 * log under the DebugFlagSettingActivity2 tag. Nothing is shown on screen.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.pbc.comm.NetStatusUtil;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;
import unnamed.Logger2;

class DebugFlagSettingActivity2$6$4 extends ClickDebugItem {
    final DebugFlagSettingActivity2$6 debugTable;

    DebugFlagSettingActivity2$6$4(DebugFlagSettingActivity2$6 table, String title) {
        super(title);
        this.debugTable = table;
    }

    @Override
    public void onClick(Activity activity) {
        // The type is read from the app-wide context rather than the clicked activity.
        int $netType = NetStatusUtil.getNetType(AppContext.context);
        Logger2.d("DebugFlagSettingActivity2", "获得当前网络类型", $netType);
    }
}
