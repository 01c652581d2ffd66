/*
 * Debug entry that copies each entry of the app data directory, the parent of getFilesDir, into a
 * WeworkLocalDebug folder. It runs one cp process per entry, then shows the per-entry results in a
 * long toast.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.model.ClickDebugItem;

import java.io.File;

import unnamed.AppContext;
import unnamed.Logger2;

class DebugFlagSettingActivity2$36
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$36(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  public void copyData()
  {
    File targetDir = new File(FileUtil.getDir("WeworkLocalDebug"));
    // Deleting and then calling mkdirs makes sure the target directory exists before any cp runs.
    targetDir.delete();
    targetDir.mkdirs();
    StringBuilder sb = new StringBuilder("Copy to: ");
    sb.append("\n");
    sb.append(targetDir);
    sb.append("\n");
    sb.append("\n");
    // Copy every entry of the app's data directory into the debug folder
    for (File file : AppContext.context.getFilesDir().getParentFile().listFiles())
    {
      String command = "cp ";
      // Directories get cp -R so their contents are copied recursively. For example, a directory d
      // gives "cp -R d target", while a plain file f gives "cp f target".
      if (file.isDirectory()) {
        command = "cp -R ";
      }
      command = command + file + " " + targetDir;
      try
      {
        Process process = Runtime.getRuntime().exec(command);
        // waitFor blocks this thread until cp ends. The exit code is not read, so "success" only
        // means the process ran without throwing.
        process.waitFor();
        process.destroy();
        sb.append(file.getName());
        sb.append(" --- success\n");
      }
      catch (Exception e)
      {
        Logger2.log(Log.WARN, "DebugFlagSettingActivity2", "copy data failed", e);
        sb.append(file.getName());
        sb.append(" --- failed!!\n");
      }
    }
    Toast.makeText(AppContext.context, sb.toString(), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public void onClick(Activity host)
  {
    copyData();
  }
}
