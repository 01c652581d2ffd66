/*
 * Debug action that plays one audio file from the directory given by FileUtil.getDir("saf"). It
 * uses the AudioPlayer singleton with an AudioPlayCallback bound to this item. If the directory
 * yields no files, it shows a toast and returns.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.model.ClickDebugItem;

import java.io.File;

import unnamed.AudioPlayCallback;
import unnamed.AudioPlayer;
import unnamed.ToastUtil;

public class DebugFlagSettingActivity2$7 extends ClickDebugItem {
    final DebugFlagSettingActivity2 settingActivity;

    DebugFlagSettingActivity2$7(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.settingActivity = activity;
    }

    @Override
    public void onClick(Activity activity) {
        File[] $files = new File(FileUtil.getDir("saf")).listFiles();
        // listFiles() returns null when the path is not a readable directory, so both null and an
        // empty array lead to the toast.
        if ($files == null || $files.length == 0) {
            ToastUtil.show("没有音频文件", 0);
            return;
        }
        AudioPlayer $loader = AudioPlayer.getInstance();
        AudioPlayCallback $callback = new AudioPlayCallback(this);
        // listFiles() promises no order, so which file counts as first is not fixed.
        $loader.play($files[0].getAbsolutePath(), true, $callback);
    }
}
