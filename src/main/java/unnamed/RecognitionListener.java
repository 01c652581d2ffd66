/*
 * Shows the code and path that RecognitionManager.finish passes, as a toast. finish clears the
 * listener first, so a second finish reaches nothing unless setListener is called again.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$5$1$3;

/**
 * Shows the debug menu's recorded recognition result.
 */
public class RecognitionListener implements RecognitionManager.Listener {
    final DebugFlagSettingActivity2$5$1$3 item;

    public RecognitionListener(DebugFlagSettingActivity2$5$1$3 item) {
        this.item = item;
    }

    @Override
    public void onResult(int code, String path) {
        ToastUtil.show("录制识别结果 " + code + " " + path, 0);
    }
}
