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
  
  DebugFlagSettingActivity2$5$1$2(DebugFlagSettingActivity2$5$1 param1, String paramString)
  {
    super(paramString);
    this.parent = param1;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    UserRealNameCardIdCheckActivity.Param localParam = new UserRealNameCardIdCheckActivity.Param();
    localParam.name = "张三";
    UserRealNameCardIdCheckActivity.start(this.parent.parent.activity, localParam);
    ThreadUtil2.runOnMainThread(new NameCardRunnable(this), 500L);
  }
}
