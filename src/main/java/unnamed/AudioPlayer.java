package unnamed;

import java.io.File;

import wwdevice.AudioDevice;

/**
 * Plays one sound file at a time on the speaker (or the earpiece); the callback hears its end.
 */
public class AudioPlayer {
    /** Told when a file has played to its end. */
    public interface Callback {
        void onPlayEnd(String path);
    }

    private static final AudioPlayer sInstance = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void play(String path, boolean speakerOn, Callback callback) {
        int seconds = (int) Math.max(1, new File(path).length() / AudioDevice.BYTES_PER_SECOND);
        Logger2.i("AudioPlayer", "play", path, "seconds", seconds, "speaker", speakerOn);
        AudioDevice.play(seconds, () -> callback.onPlayEnd(path));
    }
}
