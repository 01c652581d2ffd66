/*
 * Debug action that follows the chain from Application.getInstance() down to the current profile's
 * service manager and calls DeleteArchDbData on the large-architecture service. No step is
 * checked, so a null anywhere in the chain throws NullPointerException.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

class DebugFlagSettingActivity2$9$1 extends ClickDebugItem {
    final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$1(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLargeArchService().DeleteArchDbData();
    }
}
