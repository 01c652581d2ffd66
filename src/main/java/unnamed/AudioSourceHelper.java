package unnamed;

import android.media.MediaRecorder;

/**
 * The microphone source recordings use, chosen by its index in AudioSourceConfig.sourceNames.
 */
public class AudioSourceHelper {
    /** The sources in the order of their names in AudioSourceConfig.sourceNames. */
    static final int[] SOURCES = {MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION, MediaRecorder.AudioSource.VOICE_RECOGNITION,
            MediaRecorder.AudioSource.CAMCORDER};
    static final String[] SOURCE_NAMES = {"MIC", "VOICE_COMMUNICATION", "VOICE_RECOGNITION", "CAMCORDER"};

    private static int sSource = MediaRecorder.AudioSource.DEFAULT;

    private AudioSourceHelper() {
    }

    /** index -1 (or out of range) picks the default source. */
    public static void setSourceIndex(int index) {
        sSource = index >= 0 && index < SOURCES.length ? SOURCES[index] : MediaRecorder.AudioSource.DEFAULT;
        Logger2.i("AudioSourceHelper", "setSourceIndex", index, "source", sSource);
    }

    public static int getSource() {
        return sSource;
    }
}
