/*
 * Click item that starts the intent from DebugDockerListActivity.obtainIntent, launched from the
 * activity passed to onClick; the stored outer activity is not used.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$24
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$24(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    activity.startActivity(DebugDockerListActivity.obtainIntent(activity));
  }
}
