package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Pixel sizes from dp, and the screen's keep-on flag.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /** dp in pixels of the app's display. */
    public static int dp(int dp) {
        return AppContext.dp2px(dp);
    }

    /** dp in pixels of the context's display. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** keepOn true keeps the activity's screen on; false lets it turn off again. */
    public static void setScreenOffMode(Activity activity, boolean keepOn) {
        if (activity == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
