/*
 * Switch item that applies one checked value in three places: Util's Android log switch, the
 * LogConfig singleton's enabled flag and level, and Logger.init.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.Util;

import unnamed.LogConfig;
import unnamed.Logger;

class DebugFlagSettingActivity2$26$3
  extends SwitchDebugItem
{
  final DebugFlagSettingActivity2$26 owner;

  DebugFlagSettingActivity2$26$3(DebugFlagSettingActivity2$26 owner, String title, boolean checked)
  {
    super(title, checked);
    this.owner = owner;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean checked)
  {
    Util.SetAndroidLogIsOn(checked);
    LogConfig logConfig = LogConfig.getInstance();
    logConfig.setEnabled(checked);
    // The branch follows what LogConfig reports after setEnabled, not checked itself, so it
    // mirrors the state LogConfig actually holds.
    if (logConfig.isEnabled())
    {
      // Level 2 when enabled and 4 when disabled; the two Logger.init calls differ only in their
      // first two arguments.
      logConfig.setLevel(2);
      Logger.init(true, true, true, false);
    }
    else
    {
      logConfig.setLevel(4);
      Logger.init(false, false, true, false);
    }
  }
}
