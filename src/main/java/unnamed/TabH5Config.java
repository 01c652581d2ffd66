package unnamed;

/**
 * Whether the corp's H5 tab (a web app in the bottom bar) is switched on for this process.
 */
public class TabH5Config {
    private static volatile boolean sTabH5Available;

    private TabH5Config() {
    }

    public static boolean isTabH5Available() {
        return sTabH5Available;
    }

    public static void setTabH5Available(boolean available) {
        sTabH5Available = available;
    }
}
