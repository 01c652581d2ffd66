/*
 * Child folder of the file-viewer entry that lists the outer activity's primaryFileTree. It
 * reaches the tree through the parent folder and builds its children with accessCreateFileItems on
 * each getItems call.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

class DebugFlagSettingActivity2$32$1
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2$32 parent;
  
  DebugFlagSettingActivity2$32$1(DebugFlagSettingActivity2$32 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    return DebugFlagSettingActivity2.accessCreateFileItems(this.parent.activity, this.parent.activity.primaryFileTree);
  }
}
