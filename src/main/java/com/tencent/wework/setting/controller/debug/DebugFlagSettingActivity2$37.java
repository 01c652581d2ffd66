/*
 * Click entry that launches the mini program described by an AppBrandTestItem. Preinstalled items
 * are first cleaned through ILocalLauncher and then started from the preinstall entry. Other items
 * are launched by username and appid with their version type. Both paths enter the item's path
 * with the same visit scene and the DEBUG from-scene, using the host as the launch context.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.tencent.mm.api.IAppBrandLauncher;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.api.ILocalLauncher;

import unnamed.AppBrandTestItem;
import unnamed.ImageRequest;
import unnamed.Logger2;
import unnamed.LoggingFutureCallback;

public class DebugFlagSettingActivity2$37
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  final AppBrandTestItem appItem;
  
  DebugFlagSettingActivity2$37(DebugFlagSettingActivity2 activity, String title, Drawable icon, ImageRequest iconRequest, AppBrandTestItem appItem)
  {
    super(title, icon, iconRequest);
    this.activity = activity;
    this.appItem = appItem;
  }
  
  @Override
  public void onClick(Activity host)
  {
    if (this.appItem.preInstalled)
    {
      // Cleaning runs before the launch, and the return after it keeps preinstalled items off the
      // second path.
      ILocalLauncher.get().clean(this.appItem.appInfo.username, this.appItem.appInfo.appid, this.appItem.appInfo.versionType, null);
      IAppBrandLauncher.get().obtainPreInstall(this.appItem.appInfo).enterPath(this.appItem.path).visitScene(1047).fromScene(IdKey_78503230.FromScene.DEBUG).launch(host);
      return;
    }
    Logger2.log(Log.WARN, "DebugFlagSettingActivity2", "dev test 2");
    // Only this path attaches a LoggingFutureCallback, which holds this entry, to observe the
    // launch.
    IAppBrandLauncher.get().obtain(this.appItem.appInfo.username, this.appItem.appInfo.appid).version(this.appItem.appInfo.versionType).enterPath(this.appItem.path).visitScene(1047).fromScene(IdKey_78503230.FromScene.DEBUG).observeOn(new LoggingFutureCallback(this)).launch(host);
  }
}
