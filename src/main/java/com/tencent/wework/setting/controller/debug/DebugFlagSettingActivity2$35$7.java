package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$35$7
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$35 parent;
  
  DebugFlagSettingActivity2$35$7(DebugFlagSettingActivity2$35 param35, String paramString)
  {
    super(paramString);
    this.parent = param35;
  }
  
  /**
   * The exception is thrown inside the click handler, and nothing here catches it.
   */
  @Override
  public void onClick(Activity paramActivity)
  {
    // Deliberately throws a NullPointerException to test crash reporting
    ((Integer)null).intValue();
  }
}
