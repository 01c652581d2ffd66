/*
 * Crash-test entry that takes the same path from Application to the current profile's department
 * service and calls CrashTest2. The chain is resolved fresh on each click.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

class DebugFlagSettingActivity2$35$2
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$35 parent;
  
  DebugFlagSettingActivity2$35$2(DebugFlagSettingActivity2$35 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().CrashTest2();
  }
}
