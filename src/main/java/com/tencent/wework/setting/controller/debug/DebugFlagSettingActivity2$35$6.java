package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$35$6
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$35 parent;
  
  DebugFlagSettingActivity2$35$6(DebugFlagSettingActivity2$35 param35, String paramString)
  {
    super(paramString);
    this.parent = param35;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    CrashReport.testANRCrash();
  }
}
