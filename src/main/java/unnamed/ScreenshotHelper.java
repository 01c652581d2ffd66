package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Applies FeatureFlags.screenshotAllowed to the screen in front: screenshots are blocked
 * (FLAG_SECURE) while it is false.
 */
public class ScreenshotHelper {
    private ScreenshotHelper() {
    }

    public static void apply() {
        Activity activity = AppContext.getTopActivity();
        if (activity == null) {
            return;
        }
        if (FeatureFlags.screenshotAllowed) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
