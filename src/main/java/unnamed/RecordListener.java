package unnamed;

/**
 * Hears the sound a VoiceRecordManager recording took, once it stops.
 */
public interface RecordListener {
    void onRecordFinish(byte[] data);
}
