/*
 * Folder entry whose children come entirely from PluginRegistry, so its contents match whatever is
 * registered when getItems runs.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

import unnamed.PluginRegistry;

class DebugFlagSettingActivity2$3$1
  extends FolderDebugItem
{
  final DebugFlagSettingActivity2$3 parent;
  
  DebugFlagSettingActivity2$3$1(DebugFlagSettingActivity2$3 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    // Every registered item must be a ClickDebugItem, or toArray throws. An empty registry gives
    // an empty folder.
    return PluginRegistry.INSTANCE.getItems().toArray(new ClickDebugItem[0]);
  }
}
