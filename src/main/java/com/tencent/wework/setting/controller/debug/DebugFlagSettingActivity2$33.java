/*
 * Click entry with an empty onClick, so selecting it runs no action in this class.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$33
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$33(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity host) {}
}
