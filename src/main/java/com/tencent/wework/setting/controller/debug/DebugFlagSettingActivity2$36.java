package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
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
  
  DebugFlagSettingActivity2$36(DebugFlagSettingActivity2 paramDebugFlagSettingActivity2, String paramString)
  {
    super(paramString);
    this.activity = paramDebugFlagSettingActivity2;
  }
  
  /**
   * Copies each top-level entry of the app's data directory into a debug folder, running one cp
   * per entry. Directories get -R. A toast then reports each entry.
   */
  public void copyData()
  {
    File localTargetDir = new File(FileUtil.getDir("WeworkLocalDebug"));
    localTargetDir.delete();
    localTargetDir.mkdirs();
    StringBuilder localStringBuilder = new StringBuilder("Copy to: ");
    localStringBuilder.append("\n");
    localStringBuilder.append(localTargetDir);
    localStringBuilder.append("\n");
    localStringBuilder.append("\n");
    // Copy every entry of the app's data directory into the debug folder
    for (File localFile : AppContext.context.getFilesDir().getParentFile().listFiles())
    {
      String localCommand = "cp ";
      if (localFile.isDirectory()) {
        localCommand = "cp -R ";
      }
      localCommand = localCommand + localFile + " " + localTargetDir;
      try
      {
        // waitFor blocks the calling thread until each cp ends. The exit code is not read, so
        // "success" means only that exec and waitFor did not throw.
        Process localProcess = Runtime.getRuntime().exec(localCommand);
        localProcess.waitFor();
        localProcess.destroy();
        localStringBuilder.append(localFile.getName());
        localStringBuilder.append(" --- success\n");
      }
      catch (Exception localException)
      {
        Logger2.log(5, "DebugFlagSettingActivity2", "copy data failed", localException);
        localStringBuilder.append(localFile.getName());
        localStringBuilder.append(" --- failed!!\n");
      }
    }
    Toast.makeText(AppContext.context, localStringBuilder.toString(), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    copyData();
  }
}
