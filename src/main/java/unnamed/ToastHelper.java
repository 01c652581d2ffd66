package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows toasts on the application context, one at a time (a new toast replaces the one showing).
 * The position of the last call is kept for the toasts ToastUtil shows, so a call with empty text
 * only sets where later toasts appear.
 */
public class ToastHelper {
    static volatile int sGravity = Gravity.BOTTOM;
    static volatile int sYOffset = 0;

    private static Toast sCurrent;

    private ToastHelper() {
    }

    /**
     * @param iconRes  drawable shown above the text, 0 for none
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param gravity  vertical Gravity of the toast; it is centred horizontally
     * @param yOffset  offset from that edge, in px
     */
    public static void show(int iconRes, int duration, int gravity, int yOffset, String text) {
        sGravity = gravity;
        sYOffset = yOffset;
        if (TextUtils.isEmpty(text) || AppContext.context == null) {
            return;
        }
        ThreadUtil2.runOnMainThread(() -> showNow(iconRes, duration, gravity, yOffset, text));
    }

    @SuppressWarnings("deprecation")
    private static void showNow(int iconRes, int duration, int gravity, int yOffset, String text) {
        Context context = AppContext.context;
        Toast toast;
        if (iconRes != 0) {
            toast = new Toast(context);
            TextView view = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, text, duration);
        }
        toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        if (sCurrent != null) {
            sCurrent.cancel();
        }
        sCurrent = toast;
        toast.show();
    }
}
