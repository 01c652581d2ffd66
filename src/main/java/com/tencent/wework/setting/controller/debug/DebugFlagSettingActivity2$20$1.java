/*
 * Click item inside the $20 table that reaches the outer activity through that table's activity
 * field and calls registerCallbacks on it.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$20$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$20 owner;

  DebugFlagSettingActivity2$20$1(DebugFlagSettingActivity2$20 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    this.owner.activity.registerCallbacks();
  }
}
