/*
 * Switch item that stores its new state in FeatureFlags.voipSdkTestNetwork and then schedules a
 * ProcessKillRunnableTwo, built with this item, on the main thread.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureFlags;
import unnamed.ProcessKillRunnableTwo;
import unnamed.ThreadUtil2;

public class DebugFlagSettingActivity2$23$3
  extends SwitchDebugItem
{
  final DebugFlagSettingActivity2$23 owner;

  DebugFlagSettingActivity2$23$3(DebugFlagSettingActivity2$23 owner, String title, boolean checked)
  {
    super(title, checked);
    this.owner = owner;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean checked)
  {
    FeatureFlags.voipSdkTestNetwork.set(checked);
    // The flag is written before scheduling, and the runnable runs 1000 ms later.
    ThreadUtil2.runOnMainThread(new ProcessKillRunnableTwo(this), 1000L);
  }
}
