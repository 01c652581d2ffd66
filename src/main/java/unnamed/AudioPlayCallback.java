package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$7;

/**
 * Tells the user the debug menu's saved recording has played to its end.
 */
public class AudioPlayCallback implements AudioPlayer.Callback {
    final DebugFlagSettingActivity2$7 item;

    public AudioPlayCallback(DebugFlagSettingActivity2$7 item) {
        this.item = item;
    }

    @Override
    public void onPlayEnd(String path) {
        ToastUtil.show("播放结束", 0);
    }
}
