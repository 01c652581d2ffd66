/*
 * Click item that posts a DlEngineTask named "test1_dx" for the class
 * com.example.testsoandjar.MySdk, with empty Object and Class arrays, and with a
 * DlEngineFirstLogCallback built with this item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.DlEngineFirstLogCallback;
import unnamed.DlEngineTask;

public class DebugFlagSettingActivity2$26$5
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$26 owner;

  DebugFlagSettingActivity2$26$5(DebugFlagSettingActivity2$26 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // A new task is built and posted on every click.
    new DlEngineTask<>("test1_dx", new DlEngineFirstLogCallback(this), "com.example.testsoandjar.MySdk", new Object[0], new Class[0]).post();
  }
}
