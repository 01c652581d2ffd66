/*
 * Folder entry grouping the WebView debug options. It holds a click entry that enables WebView
 * content debugging and a switch bound to the FeatureFlags download-all-resources flag. Both
 * children are created anew on each getItems call.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$28
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$28(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return new DebugItem[] { new DebugFlagSettingActivity2$28$1(this, "开启Webview调试"), this.activity.createSwitchItem("下载所有webview资源", FeatureFlags.downloadAllWebviewResources) };
  }
}
