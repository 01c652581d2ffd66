/*
 * Debug action that calls SimulateInfoDBErro(true) on the current profile's department service.
 * Like its siblings, it walks the Application, profile and service-manager chain without null
 * checks.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

class DebugFlagSettingActivity2$9$5 extends ClickDebugItem {
    final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$5(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SimulateInfoDBErro(true);
    }
}
