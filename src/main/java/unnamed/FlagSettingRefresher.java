package unnamed;

/**
 * Ends the app after the debug menu changed its data (the databases were deleted): every screen
 * is closed and the process ends, so the next start loads afresh.
 */
public class FlagSettingRefresher {
    private FlagSettingRefresher() {
    }

    public static void refresh() {
        Logger2.i("FlagSettingRefresher", "refresh: exit app");
        Logger2.flush();
        WwActivityManager.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
