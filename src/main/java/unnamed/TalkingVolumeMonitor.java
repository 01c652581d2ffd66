package unnamed;

import java.util.ArrayDeque;

/**
 * The latest volume samples of this side's talking during a call.
 */
public class TalkingVolumeMonitor {
    private static final int MAX_SAMPLES = 50;

    /** This side's number on the call (0 until the engine gives one). */
    public static long localUin;

    private final ArrayDeque<Sample> samples = new ArrayDeque<>();

    /** A volume heard at a time (uptime milliseconds), 0 to 1. */
    public static class Sample {
        public final long time;
        public long vid;
        public long uin;
        public float volume;

        public Sample(long time) {
            this.time = time;
        }
    }

    public void addSample(Sample sample) {
        if (samples.size() == MAX_SAMPLES) {
            samples.poll();
        }
        samples.add(sample);
    }
}
