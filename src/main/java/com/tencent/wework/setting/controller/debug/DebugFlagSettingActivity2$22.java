/*
 * Click item that sends the manage-overlay-permission intent for the app's own package, whose name
 * is read from AppContext.context.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.AppContext;
import unnamed.WwActivityManager;

class DebugFlagSettingActivity2$22
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$22(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // Opens the system screen for granting the overlay permission
    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + AppContext.context.getPackageName()));
    // Started from WwActivityManager's top activity rather than the one passed in, with request
    // code 1001, so that top activity gets the result; getTopActivity must not return null.
    WwActivityManager.getInstance().getTopActivity().startActivityForResult(intent, 1001);
  }
}
