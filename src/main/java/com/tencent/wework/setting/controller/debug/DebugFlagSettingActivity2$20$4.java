/*
 * Click item that calls WwScheduledJobs.clearLog with no argument and no confirmation step, so
 * each click runs it at once.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import com.tencent.wework.timer.WwScheduledJobs;

class DebugFlagSettingActivity2$20$4
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$20 owner;

  DebugFlagSettingActivity2$20$4(DebugFlagSettingActivity2$20 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    WwScheduledJobs.clearLog();
  }
}
