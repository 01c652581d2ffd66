/*
 * Debug action that shows a confirm dialog and, only on the positive button, schedules a task
 * through ThreadUtil2 to run 500 ms later. That task deletes the offline app root directory and
 * then the src_log directory, one after the other. Each directory is deleted only if it exists at
 * that moment.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.model.ClickDebugItem;

import java.io.File;

import unnamed.DialogUtil2;
import unnamed.OfflineAppStorage;
import unnamed.ThreadUtil2;

class DebugFlagSettingActivity2$9$8 extends ClickDebugItem {
    final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$8(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        DialogUtil2.showConfirmDialog(this.parentFolder.settingActivity, "清除缓存", "清除App缓存, 可能会影响离线应用功能。是否继续?", "继续", "取消", (dialog, which) -> {
            // Taps on the negative button give a different which value, so nothing is scheduled.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ThreadUtil2.postDelayed(() -> {
                    File offlineDir = new File(OfflineAppStorage.INSTANCE.getRootPath());
                    // Checking exists() first skips the delete when the directory was never
                    // created.
                    if (offlineDir.exists()) {
                        FileUtil.delete(offlineDir.getPath());
                    }
                    File logDir = new File(FileUtil.getDir("src_log"));
                    if (logDir.exists()) {
                        FileUtil.delete(logDir.getPath());
                    }
                }, 500L);
            }
        });
    }
}
