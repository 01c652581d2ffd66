package unnamed;

/**
 * Work that must happen when WwApplication's class is loaded, before its constructor and
 * attachBaseContext: the start mark of the start-up perf trace, so the later "needSpeedUP" marks
 * measure from process start.
 */
public class Bootstrap {
    private static boolean sInitialized;

    private Bootstrap() {
    }

    /** Runs once per process; a second call does nothing. */
    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        PerfTracker.mark(PerfTracker.perfTag, "application class loaded");
    }
}
