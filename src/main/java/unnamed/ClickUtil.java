package unnamed;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely (a double tap on a checkbox) from a real
 * one.
 */
public class ClickUtil {
    /** Taps closer than this to the last accepted one are ignored. */
    private static final long MIN_INTERVAL_MS = 500L;

    private static long sLastClickTime;

    /** The last tap this limiter accepted (canClick). */
    private long mLastClickTime;

    /** A limiter of its own (one button's taps); the static check limits the whole app. */
    public ClickUtil() {
    }

    /** True when this tap comes 500 ms or more after the last one this limiter accepted; it is then accepted. */
    public synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0L && now - mLastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /** True when this tap comes within 500 ms of the last accepted one; otherwise it is accepted. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0L && now - sLastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
