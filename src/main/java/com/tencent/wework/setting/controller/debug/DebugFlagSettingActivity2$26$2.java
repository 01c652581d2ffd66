/*
 * Click item that calls playSpeexFile on the outer activity, reached through the owning $26
 * table's activity field.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$26$2
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$26 owner;

  DebugFlagSettingActivity2$26$2(DebugFlagSettingActivity2$26 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    this.owner.activity.playSpeexFile();
  }
}
