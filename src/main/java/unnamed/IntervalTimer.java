package unnamed;

/**
 * The least time, in milliseconds, a screen lets pass between two runs of the same action.
 */
public class IntervalTimer {
    private final long mIntervalMillis;

    public IntervalTimer(long intervalMillis) {
        mIntervalMillis = intervalMillis;
    }
}
