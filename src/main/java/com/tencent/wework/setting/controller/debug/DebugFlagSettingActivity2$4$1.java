package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

class DebugFlagSettingActivity2$4$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$4 parent;
  
  DebugFlagSettingActivity2$4$1(DebugFlagSettingActivity2$4 param4, String paramString)
  {
    super(paramString);
    this.parent = param4;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    // The activity class is looked up by name at runtime. If it is absent, the stack trace is
    // printed and nothing opens.
    try
    {
      AppContext.startActivity(new Intent(paramActivity, Class.forName("com.tencent.weworklocal.foundation.RemoteDebugActivity")));
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }
}
