/*
 * Click item that reads ActivityNavigator.getDebugInfo on each click and passes it to
 * DebugInfoActivity.start together with the clicked activity.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ActivityNavigator;
import unnamed.AppContext;

class DebugFlagSettingActivity2$25
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$25(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    DebugInfoActivity.start(activity, ActivityNavigator.getDebugInfo());
  }
}
