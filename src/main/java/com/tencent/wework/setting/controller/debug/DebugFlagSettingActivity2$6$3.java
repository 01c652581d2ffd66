/*
 * Debug action that calls the static createSslContext three times, each with the app context and a
 * different certificate file name. The calls run one after another on the thread that handles the
 * click.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

class DebugFlagSettingActivity2$6$3 extends ClickDebugItem {
    final DebugFlagSettingActivity2$6 debugTable;

    DebugFlagSettingActivity2$6$3(DebugFlagSettingActivity2$6 table, String title) {
        super(title);
        this.debugTable = table;
    }

    @Override
    public void onClick(Activity activity) {
        // Any value returned is discarded, so the tap only exercises the certificate loading path.
        DebugFlagSettingActivity2.createSslContext(AppContext.context, "weixin.nqsky.com.cer");
        DebugFlagSettingActivity2.createSslContext(AppContext.context, "banana.crt");
        DebugFlagSettingActivity2.createSslContext(AppContext.context, "192.168.0.1.crt");
    }
}
