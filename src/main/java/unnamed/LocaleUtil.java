package unnamed;

import java.util.Locale;

/**
 * The locales the app shows its texts in.
 */
public class LocaleUtil {

    private LocaleUtil() {
    }

    /** The locale of the app's resources now; null before the app has a context. */
    public static Locale getCurrentLocale() {
        if (AppContext.context == null) {
            return null;
        }
        return AppContext.context.getResources().getConfiguration().locale;
    }

    /** The device's default locale. */
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }
}
