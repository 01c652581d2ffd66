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
    public boolean startRecord(RecordListener listener) {
        return startRecord(listener, level -> { });
    }

    /** As startRecord(listener), the microphone's level going to levels while it records. */
    public synchronized boolean startRecord(RecordListener listener, AudioDevice.LevelListener levels) {
        if (AudioSourceConfig.sourceNames == null) {
            AudioSourceConfig.sourceNames = Arrays.asList(AudioSourceHelper.SOURCE_NAMES);
        }
        boolean started = AudioDevice.startRecording(levels);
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

    /** Stops the recording and drops its sound. */
    public synchronized void cancelRecord() {
        mListener = null;
        AudioDevice.stopRecording();
    }
}
