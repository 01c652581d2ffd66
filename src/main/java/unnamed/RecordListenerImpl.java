/*
 * Encodes the finished recording with the activity's speex recorder and writes it to the
 * activity's record file, replacing any earlier content.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the debug menu's test recording, encoded by the screen's speex recorder, to its file.
 */
public class RecordListenerImpl implements RecordListener {
    final DebugFlagSettingActivity2 activity;

    public RecordListenerImpl(DebugFlagSettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinish(byte[] data) {
        SpeexRecorder recorder = DebugFlagSettingActivity2.accessRecorder(activity);
        File file = DebugFlagSettingActivity2.accessRecordFile(activity);
        // RecordStartRunnable sets both on the activity before recording starts; without either
        // one there is nothing to encode with or write to.
        if (recorder == null || file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(recorder.encode(data, 0, data.length));
        } catch (IOException e) {
            // A write failure is only logged; the saved log below still runs and reports the
            // file's current length.
            Logger2.w("DebugFlagSettingActivity2", "write record failed", file, e);
        }
        Logger2.i("DebugFlagSettingActivity2", "record saved", file, file.length());
    }
}
