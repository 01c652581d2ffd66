package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up timing: each mark logs its step with the time since the previous mark and since the
 * first one (Bootstrap's mark when WwApplication's class is loaded).
 */
public class PerfTracker {
    public static final String perfTag = "WwPerf";

    private static long sFirstMark;
    private static long sLastMark;

    private PerfTracker() {
    }

    public static void mark(String tag, String step) {
        long now = SystemClock.elapsedRealtime();
        long sinceLast;
        long sinceFirst;
        synchronized (PerfTracker.class) {
            if (sFirstMark == 0) {
                sFirstMark = now;
                sLastMark = now;
            }
            sinceLast = now - sLastMark;
            sinceFirst = now - sFirstMark;
            sLastMark = now;
        }
        Logger2.log(Log.INFO, tag, step + ", step: " + sinceLast + "ms, total: " + sinceFirst + "ms");
    }
}
