/*
 * Debug click item that takes the saasVid from the login user's info and wraps it in a one-element
 * array. It passes that array to the current profile's department service through
 * ConvertCloudServiceIds with first argument 1, and the result goes to a
 * CloudServiceIdsCallbackTwo built on this item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

import unnamed.CloudServiceIdsCallbackTwo;
import unnamed.AccountUtil;

public class DebugFlagSettingActivity2$14 extends ClickDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$14(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ConvertCloudServiceIds(1, new long[]{AccountUtil.getLoginUser().getInfo().saasVid}, new CloudServiceIdsCallbackTwo(this));
    }
}
