/*
 * Click entry that clears logs through WwScheduledJobs.clearLog. Neither the host activity nor the
 * stored outer activity is used by the click.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.timer.WwScheduledJobs;

class DebugFlagSettingActivity2$31
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$31(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity host)
  {
    WwScheduledJobs.clearLog();
  }
}
