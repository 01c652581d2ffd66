package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.login.controller.LoginThirdPartAuthActivity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;
import unnamed.AppUtil;
import unnamed.LoginUtil;

/**
 * Click item that opens step 1 of the third-party encryption screen.
 */
class DebugFlagSettingActivity2$12$3 extends ClickDebugItem {
    final DebugFlagSettingActivity2$12 folder;

    DebugFlagSettingActivity2$12$3(DebugFlagSettingActivity2$12 folder, String name) {
        super(name);
        this.folder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        // The intent is built with AppContext.context and the current login parameters. The clicked
        // activity starts it.
        AppUtil.startActivitySafely(activity, LoginThirdPartAuthActivity.createIntent(AppContext.context, LoginUtil.getLoginParam(), false));
    }
}
