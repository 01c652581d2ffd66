// Stand-in for the device's microphone and speaker (android.media.AudioRecord/AudioTrack on a phone): a plain recorder that gives input levels and a silent AMR payload of the recorded length, and a player that plays a voice for its length.
package wwdevice;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;

/**
 * The microphone: one recording at a time. While it records, the level listener hears a level
 * (1 to 6) every LEVEL_MILLIS on the main thread; stopping gives the recording as AMR-NB
 * (12.2 kbit/s: the header, then a 32-byte frame each 20 ms). The speaker plays one voice at a
 * time: starting another stops the one playing. setPresent(false) takes the microphone away.
 */
public final class AudioDevice {

    /** Hears the input level while recording. */
    public interface LevelListener {
        void onLevel(int level);
    }

    public static final long LEVEL_MILLIS = 100L;
    /** The AMR file header. */
    public static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /** Bytes of one second of AMR-NB 12.2 kbit/s (50 frames of 32 bytes). */
    public static final int BYTES_PER_SECOND = 1600;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean sPresent = true;
    private static LevelListener sLevelListener;
    private static long sRecordStart;
    private static int sLevelStep;
    private static Runnable sPlayDone;

    private static final Runnable sLevelTask = new Runnable() {
        @Override
        public void run() {
            if (sLevelListener == null) {
                return;
            }
            // A speaking voice: the level rises and falls between 1 and 6.
            sLevelStep++;
            sLevelListener.onLevel(1 + Math.abs(sLevelStep % 10 - 5));
            sHandler.postDelayed(this, LEVEL_MILLIS);
        }
    };

    private static final Runnable sPlayTask = () -> {
        Runnable done = sPlayDone;
        sPlayDone = null;
        if (done != null) {
            done.run();
        }
    };

    private AudioDevice() {
    }

    /** Starts recording; false when there is no microphone or it is already recording. */
    public static synchronized boolean startRecording(LevelListener listener) {
        if (!sPresent || sLevelListener != null) {
            return false;
        }
        sLevelListener = listener;
        sRecordStart = SystemClock.uptimeMillis();
        sLevelStep = 0;
        sHandler.postDelayed(sLevelTask, LEVEL_MILLIS);
        return true;
    }

    public static synchronized boolean isRecording() {
        return sLevelListener != null;
    }

    /** Stops recording and gives what was recorded (null when it was not recording). */
    public static synchronized byte[] stopRecording() {
        if (sLevelListener == null) {
            return null;
        }
        sLevelListener = null;
        sHandler.removeCallbacks(sLevelTask);
        long millis = SystemClock.uptimeMillis() - sRecordStart;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(AMR_HEADER, 0, AMR_HEADER.length);
        // A silent frame: the frame header of mode 7 (12.2 kbit/s), then zeros.
        byte[] frame = new byte[BYTES_PER_SECOND / 50];
        frame[0] = 0x3C;
        for (long t = 0; t < millis; t += 20) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /** Plays a voice of that many seconds; done runs when it ends (not when stopped). */
    public static synchronized void play(int seconds, Runnable done) {
        stop();
        sPlayDone = done;
        sHandler.postDelayed(sPlayTask, seconds * 1000L);
    }

    public static synchronized boolean isPlaying() {
        return sPlayDone != null;
    }

    public static synchronized void stop() {
        sHandler.removeCallbacks(sPlayTask);
        sPlayDone = null;
    }

    /** Whether there is a microphone. */
    public static synchronized boolean isPresent() {
        return sPresent;
    }

    public static synchronized void setPresent(boolean present) {
        sPresent = present;
    }
}
