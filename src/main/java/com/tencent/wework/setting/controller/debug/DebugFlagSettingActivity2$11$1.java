/*
 * Click item that starts the login flow through LoginSaasHelper from the current activity, passing
 * 1000 and a null third argument.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.LoginSaasHelper;

class DebugFlagSettingActivity2$11$1 extends ClickDebugItem {
    DebugFlagSettingActivity2$11$1(DebugFlagSettingActivity2$11 outer, String title) {
        super(title);
    }

    @Override
    public void onClick(Activity activity) {
        LoginSaasHelper.getInstance().startLogin(activity, 1000, null);
    }
}
