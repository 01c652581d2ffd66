package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.util.Arrays;

import wwdevice.AudioDevice;

/**
 * One microphone recording at a time, from the source AudioSourceHelper names; the listener gets
 * the recorded sound when it stops. The test recordings live in the voice folder.
 */
public class VoiceRecordManager {
    private static final String TAG = "VoiceRecordManager";
    private static final VoiceRecordManager sInstance = new VoiceRecordManager();

    private RecordListener mListener;

    private VoiceRecordManager() {
    }

    public static VoiceRecordManager getInstance() {
        return sInstance;
    }

    /** The path of a recording's file (its folder is created). */
    public static String getRecordPath(String name) {
        return FileUtil.getDir("voice") + name;
    }

    /** False when the microphone is missing or busy. */
    public synchronized boolean startRecord(RecordListener listener) {
        if (AudioSourceConfig.sourceNames == null) {
            AudioSourceConfig.sourceNames = Arrays.asList(AudioSourceHelper.SOURCE_NAMES);
        }
        boolean started = AudioDevice.startRecording(level -> { });
        Logger2.i(TAG, "startRecord source", AudioSourceHelper.getSource(), "started", started);
        mListener = started ? listener : null;
        return started;
    }

    public synchronized void stopRecord() {
        byte[] data = AudioDevice.stopRecording();
        RecordListener listener = mListener;
        mListener = null;
        if (data != null && listener != null) {
            listener.onRecordFinish(data);
        }
    }
}
