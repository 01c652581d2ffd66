/*
 * Crash-test entry that asks CrashReport to trigger its test ANR when clicked. Nothing in this
 * class catches the result.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$35$6
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$35 parent;
  
  DebugFlagSettingActivity2$35$6(DebugFlagSettingActivity2$35 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    CrashReport.testANRCrash();
  }
}
