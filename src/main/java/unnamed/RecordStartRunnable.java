/*
 * Runs after the microphone permission request. On denial it shows a toast and stops. On grant it
 * puts the record file and a started speex recorder on the activity, then starts
 * VoiceRecordManager.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

import java.io.File;

/**
 * Starts the debug menu's test recording to test.spx once the microphone permission is granted.
 */
public class RecordStartRunnable extends PermissionUtil2.PermissionCallback {
    final DebugFlagSettingActivity2 activity;

    public RecordStartRunnable(DebugFlagSettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(boolean permit) {
        if (!permit) {
            ToastUtil.show("没有录音权限", 0);
            return;
        }
        // The file and recorder go on the activity before startRecord, because the finish listener
        // reads both and writes nothing if either is missing.
        DebugFlagSettingActivity2.setRecordFile(activity, new File(VoiceRecordManager.getRecordPath("test.spx")));
        SpeexRecorder recorder = new SpeexRecorder();
        recorder.init();
        recorder.start();
        DebugFlagSettingActivity2.setRecorder(activity, recorder);
        boolean started = VoiceRecordManager.getInstance().startRecord(DebugFlagSettingActivity2.accessRecordListener(activity));
        // Stores startRecord's result, so a failed start leaves the activity marked as not
        // recording.
        DebugFlagSettingActivity2.setRecording(activity, started);
    }
}
