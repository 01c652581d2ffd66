/*
 * Click item that opens SettingLogPickerActivity.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$21
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$21(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    Intent intent = new Intent(activity, SettingLogPickerActivity.class);
    // The intent is built from the clicked activity but started from the stored outer activity, so
    // the picker is launched from DebugFlagSettingActivity2.
    this.activity.startActivity(intent);
  }
}
