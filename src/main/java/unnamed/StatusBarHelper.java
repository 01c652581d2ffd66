package unnamed;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window set-up for the full white screens of the login path.
 */
public class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * The system bars draw their own backgrounds, and the navigation bar turns white with dark
     * buttons to match the screen.
     */
    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(Color.WHITE);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
    }
}
