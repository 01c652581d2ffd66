/*
 * Debug click item that walks from the Application instance through the current profile to its
 * department service. It calls ConvertCloudServiceIds with first argument 2 and a one-element
 * array holding AccountUtil.getVid(), and hands the result to a CloudServiceIdsCallbackOne built
 * on this item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

import unnamed.CloudServiceIdsCallbackOne;
import unnamed.AccountUtil;

public class DebugFlagSettingActivity2$13 extends ClickDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$13(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ConvertCloudServiceIds(2, new long[]{AccountUtil.getVid()}, new CloudServiceIdsCallbackOne(this));
    }
}
