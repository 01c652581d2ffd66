/*
 * Click entry that starts an activity found by class name through Class.forName. It launches that
 * activity via AppContext.startActivity, with the host as the intent's context.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;

class DebugFlagSettingActivity2$4$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$4 parent;
  
  DebugFlagSettingActivity2$4$1(DebugFlagSettingActivity2$4 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    try
    {
      AppContext.startActivity(new Intent(host, Class.forName("com.tencent.weworklocal.foundation.RemoteDebugActivity")));
    }
    catch (ClassNotFoundException e)
    {
      // If the class cannot be found, the stack trace is printed and nothing is opened.
      e.printStackTrace();
    }
  }
}
