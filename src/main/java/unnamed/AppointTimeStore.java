package unnamed;

/**
 * Per-user values kept in the device-wide settings (ConfigFactory). For user 42 the keys are
 * appointTimeDesc42 and appointTime42. Unset values read as an empty string and 0.
 */
public class AppointTimeStore {

    public static String getDesc(long currentUser) {
        ConfigFactory.Preferences prefs = ConfigFactory.getInstance().getPreferences();
        String descKey = descKey(currentUser);
        return prefs.getString(descKey, "");
    }

    public static void setDesc(long currentUser, String desc) {
        ConfigFactory.getInstance().getPreferences().setString(descKey(currentUser), desc);
    }

    public static int getTime(long currentUser) {
        return ConfigFactory.getInstance().getPreferences().getInt(timeKey(currentUser), 0);
    }

    public static void setTime(long currentUser, int time) {
        ConfigFactory.getInstance().getPreferences().setInt(timeKey(currentUser), time);
    }

    private static String descKey(long currentUser) {
        return "appointTimeDesc" + currentUser;
    }

    private static String timeKey(long currentUser) {
        return "appointTime" + currentUser;
    }

    private static String keyPrefix() {
        return "appoint_time_desc_";
    }
}
