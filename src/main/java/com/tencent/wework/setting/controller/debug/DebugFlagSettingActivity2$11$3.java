package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.model.ClickDebugItem;

/**
 * Debug click item that calls ConvertPbUser on the current login user from IAccount.get(); the
 * return value is discarded, so only the call's own effects matter.
 */
class DebugFlagSettingActivity2$11$3 extends ClickDebugItem {
    final DebugFlagSettingActivity2$11 table;

    DebugFlagSettingActivity2$11$3(DebugFlagSettingActivity2$11 table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void onClick(Activity activity) {
        IAccount.get().getLoginUser().ConvertPbUser();
    }
}
