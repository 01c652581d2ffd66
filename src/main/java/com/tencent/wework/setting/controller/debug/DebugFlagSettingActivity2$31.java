package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.timer.WwScheduledJobs;

class DebugFlagSettingActivity2$31
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$31(DebugFlagSettingActivity2 paramDebugFlagSettingActivity2, String paramString)
  {
    super(paramString);
    this.activity = paramDebugFlagSettingActivity2;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    WwScheduledJobs.clearLog();
  }
}
