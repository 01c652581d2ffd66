/*
 * Debug action that calls SimulateDBError() with no argument on the current profile's mail
 * service. The chain from Application.getInstance() is dereferenced without checks.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

class DebugFlagSettingActivity2$9$6 extends ClickDebugItem {
    final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$6(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SimulateDBError();
    }
}
