/*
 * Debug menu item that cycles the audio recording source through the names in
 * AudioSourceConfig.sourceNames, wrapping back to a default index of -1 after the last name. Each
 * click advances AudioSourceConfig.selectedIndex, shows a toast with the choice and passes the new
 * index to AudioSourceHelper. It depends on an earlier recording having filled the name list.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.wework.setting.model.ClickDebugItem;

import java.util.List;

import unnamed.AudioSourceConfig;
import unnamed.AudioSourceHelper;
import unnamed.ToastUtil;

class DebugFlagSettingActivity2$1 extends ClickDebugItem {
    DebugFlagSettingActivity2$1(DebugFlagSettingActivity2 outer, String title) {
        super(title);
    }

    @Override
    public void onClick(Activity activity) {
        List sourceNames = AudioSourceConfig.sourceNames;
        // A null or empty list means no recording has filled the sources yet, so the click only
        // shows a toast asking for a recording first and leaves the index unchanged.
        boolean uninitialized = sourceNames == null || sourceNames.size() == 0;
        if (uninitialized) {
            ToastUtil.show("未初始化，请先点击1【开始/停止录制speex文件】进行一次录音", Toast.LENGTH_SHORT);
        } else {
            AudioSourceConfig.selectedIndex = AudioSourceConfig.selectedIndex + 1;
            // Moving past the end wraps to -1, the default. With three names the index goes 0, 1,
            // 2, then -1, and the next click returns to 0.
            if (AudioSourceConfig.selectedIndex >= sourceNames.size()) {
                AudioSourceConfig.selectedIndex = -1;
            }

            if (AudioSourceConfig.selectedIndex == -1) {
                ToastUtil.show("已设置为默认值", Toast.LENGTH_SHORT);
            } else {
                StringBuilder sb = new StringBuilder();
                // Lists every name, brackets the selected one and separates them with commas; with
                // names a, b, c and index 1 this gives "a, [b], c".
                for(int i = 0; i < sourceNames.size(); ++i) {
                    if (i == AudioSourceConfig.selectedIndex) sb.append("[");
                    sb.append(sourceNames.get(i));
                    if (i == AudioSourceConfig.selectedIndex) sb.append("]");
                    if (i != sourceNames.size() - 1) sb.append(", ");
                }
                ToastUtil.show("已设置 AudioSource 为 " + sourceNames.get(AudioSourceConfig.selectedIndex) + "\n" + sb.toString(), Toast.LENGTH_SHORT);
            }

            // Runs for both the default -1 and a real index, so the helper always receives the
            // value just stored.
            AudioSourceHelper.setSourceIndex(AudioSourceConfig.selectedIndex);
        }
    }
}
