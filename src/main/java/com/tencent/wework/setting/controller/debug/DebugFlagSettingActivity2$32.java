/*
 * Folder entry that splits file browsing into two children, one over primaryFileTree and one over
 * secondaryFileTree. Both children hold this folder and read their tree through its activity
 * field.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

class DebugFlagSettingActivity2$32
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$32(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return new DebugItem[] { new DebugFlagSettingActivity2$32$1(this, "内部文件查看"), new DebugFlagSettingActivity2$32$2(this, "SD卡文件查看") };
  }
}
