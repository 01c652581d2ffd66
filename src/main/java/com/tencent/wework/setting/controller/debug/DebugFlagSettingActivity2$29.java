/*
 * Second debug table of the settings activity. It lists the shared allowJsCallItem, maintenance
 * entries made by the activity's factory methods, and a switch bound to the jank monitor flag. The
 * array is rebuilt on every getItems call, so the factory methods run again each time.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$29
  extends DebugTable
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$29(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return new DebugItem[] { this.activity.allowJsCallItem, this.activity.createNotificationReportItem(), this.activity.createDeleteCacheItem(), this.activity.createSwitchItem("打开卡顿监控", FeatureFlags.jankMonitor), this.activity.createCopyDebugFilesItem(), this.activity.createCrashTestItem(), this.activity.createClearLogItem(), this.activity.createFileViewerItem() };
  }
}
