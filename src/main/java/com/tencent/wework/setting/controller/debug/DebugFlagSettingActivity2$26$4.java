/*
 * Click item that posts a DlEngineTask named "test2_dx" for the class
 * com.example.testsoandjar.MySdk, with empty Object and Class arrays, and with a
 * DlEngineSecondLogCallback built with this item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.DlEngineSecondLogCallback;
import unnamed.DlEngineTask;

public class DebugFlagSettingActivity2$26$4
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$26 owner;

  DebugFlagSettingActivity2$26$4(DebugFlagSettingActivity2$26 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // A new task is built and posted on every click.
    new DlEngineTask<>("test2_dx", new DlEngineSecondLogCallback(this), "com.example.testsoandjar.MySdk", new Object[0], new Class[0]).post();
  }
}
