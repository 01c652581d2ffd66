/*
 * Folder item whose getItems builds a new two-entry array on each call, a Dlna item and the OCR
 * scanner item, each given this folder as its owner.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

public class DebugFlagSettingActivity2$19
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$19(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return new DebugItem[] { new DebugFlagSettingActivity2$19$1(this, "Dlna"), new DebugFlagSettingActivity2$19$2(this, "优图OCR") };
  }
}
