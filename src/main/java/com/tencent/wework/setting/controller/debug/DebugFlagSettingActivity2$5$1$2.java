/*
 * Click entry that opens the real-name card ID check screen with a sample name and schedules a
 * follow-up runnable on the main thread.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.NameCardRunnable;
import unnamed.ThreadUtil2;

public class DebugFlagSettingActivity2$5$1$2
  extends ClickDebugItem
{
  public final DebugFlagSettingActivity2$5$1 parent;
  
  DebugFlagSettingActivity2$5$1$2(DebugFlagSettingActivity2$5$1 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    UserRealNameCardIdCheckActivity.Param param = new UserRealNameCardIdCheckActivity.Param();
    param.name = "张三";
    // The starting context is the outermost activity, reached through two parent hops, not the
    // host passed to onClick.
    UserRealNameCardIdCheckActivity.start(this.parent.parent.activity, param);
    // NameCardRunnable runs on the main thread about 500 ms after the start call returns.
    ThreadUtil2.runOnMainThread(new NameCardRunnable(this), 500L);
  }
}
