/*
 * Click entry in the WebView folder that shows a toast and then turns on remote debugging of
 * WebView contents. WebView applies that setting to every WebView in the app process.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ToastUtil;

class DebugFlagSettingActivity2$28$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$28 parent;
  
  DebugFlagSettingActivity2$28$1(DebugFlagSettingActivity2$28 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    ToastUtil.show("已开启调试开关");
    WebView.setWebContentsDebuggingEnabled(true);
  }
}
