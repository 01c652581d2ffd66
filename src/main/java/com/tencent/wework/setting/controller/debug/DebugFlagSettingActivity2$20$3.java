/*
 * Click item whose handler sleeps for five seconds on whichever thread calls onClick.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

class DebugFlagSettingActivity2$20$3
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$20 owner;

  DebugFlagSettingActivity2$20$3(DebugFlagSettingActivity2$20 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // Blocks the calling thread to simulate a stall
    try
    {
      // 5000 ms; when onClick runs on the UI thread, the screen stays frozen for that whole time.
      Thread.sleep(5000L);
    }
    catch (InterruptedException e)
    {
      // An interrupt ends the pause early and is only printed, so onClick returns normally either
      // way.
      e.printStackTrace();
    }
  }
}
