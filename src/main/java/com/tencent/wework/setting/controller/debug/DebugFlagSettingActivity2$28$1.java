package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ToastUtil;

class DebugFlagSettingActivity2$28$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$28 parent;
  
  DebugFlagSettingActivity2$28$1(DebugFlagSettingActivity2$28 param28, String paramString)
  {
    super(paramString);
    this.parent = param28;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    ToastUtil.show("已开启调试开关");
    WebView.setWebContentsDebuggingEnabled(true);
  }
}
