/*
 * Folder entry that collects the crash tests: three calls into the department service, three
 * CrashReport test triggers and one null unboxing. The children are made anew on each getItems
 * call, and each keeps this folder as its parent.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

class DebugFlagSettingActivity2$35
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$35(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return new DebugItem[] { new DebugFlagSettingActivity2$35$1(this, "native crash 1"), new DebugFlagSettingActivity2$35$2(this, "native crash 2"), new DebugFlagSettingActivity2$35$3(this, "native crash 3"), new DebugFlagSettingActivity2$35$4(this, "CrashReport.testNativeCrash"), new DebugFlagSettingActivity2$35$5(this, "CrashReport.testJavaCrash"), new DebugFlagSettingActivity2$35$6(this, "CrashReport.testANRCrash"), new DebugFlagSettingActivity2$35$7(this, "java NullPointer crash") };
  }
}
