/*
 * Crash-test entry that, unlike the CrashReport entries, raises its exception directly inside the
 * click handler by unboxing null.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$35$7
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$35 parent;
  
  DebugFlagSettingActivity2$35$7(DebugFlagSettingActivity2$35 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    // Deliberately throws a NullPointerException to test crash reporting
    ((Integer)null).intValue();
  }
}
