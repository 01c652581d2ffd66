/*
 * Debug action that clears Glide's caches in two parts. The memory cache is cleared right away,
 * using the settings activity as context. Then a ClearDiskCacheTask built with this item is posted
 * to ThreadUtil2.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ClearDiskCacheTask;
import unnamed.ThreadUtil2;

public class DebugFlagSettingActivity2$9$7 extends ClickDebugItem {
    public final DebugFlagSettingActivity2$9 parentFolder;

    DebugFlagSettingActivity2$9$7(DebugFlagSettingActivity2$9 folder, String title) {
        super(title);
        this.parentFolder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        Glide.get(this.parentFolder.settingActivity).clearMemory();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the disk part is posted separately.
        ThreadUtil2.post(new ClearDiskCacheTask(this));
    }
}
