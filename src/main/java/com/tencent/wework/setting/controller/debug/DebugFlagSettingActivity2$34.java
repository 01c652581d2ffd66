/*
 * Folder entry for one node of a file tree. Opening it passes the stored node to
 * accessCreateFileItems, so that node's children are built only when getItems is called, not when
 * this entry is created.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

class DebugFlagSettingActivity2$34
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2 activity;
  final DebugFlagSettingActivity2.FileNode data;
  
  DebugFlagSettingActivity2$34(DebugFlagSettingActivity2 activity, String title, DebugFlagSettingActivity2.FileNode node)
  {
    super(title);
    this.activity = activity;
    this.data = node;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return DebugFlagSettingActivity2.accessCreateFileItems(this.activity, this.data);
  }
}
