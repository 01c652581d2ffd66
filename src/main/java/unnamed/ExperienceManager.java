package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The approvals' demo experience: per app id the flag of whether the signed-in user has taken the
 * demo (0 not yet), and whether the workbench shows the work-log and attendance banners. The
 * values are kept per user; the experience banner is enabled by the screen that shows it.
 */
public class ExperienceManager {
    private static final String PREFS = "apply_experience";
    private static final ExperienceManager sInstance = new ExperienceManager();

    private volatile boolean mBannerEnabled;

    private ExperienceManager() {
    }

    public static ExperienceManager get() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS + "_" + AccountUtil.getVid(), Context.MODE_PRIVATE);
    }

    public void SetAppDemoExperienceFlag(int appId, int flag) {
        prefs().edit().putInt("demo_flag_" + appId, flag).apply();
    }

    public int GetAppDemoExperienceFlag(int appId) {
        return prefs().getInt("demo_flag_" + appId, 0);
    }

    public void setShowWorkLogBanner(boolean show) {
        prefs().edit().putBoolean("work_log_banner", show).apply();
    }

    public boolean isShowWorkLogBanner() {
        return prefs().getBoolean("work_log_banner", true);
    }

    public void setShowAttendanceBanner(boolean show) {
        prefs().edit().putBoolean("attendance_banner", show).apply();
    }

    public boolean isShowAttendanceBanner() {
        return prefs().getBoolean("attendance_banner", true);
    }

    public void setBannerEnabled(boolean enabled) {
        mBannerEnabled = enabled;
    }

    /** Whether the experience banner may be offered (its screen enabled it). */
    public boolean isExperienceEnabled() {
        return mBannerEnabled;
    }
}
