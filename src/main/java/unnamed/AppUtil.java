package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.weworklocal.foundation.model.User;

/**
 * App-wide shortcuts for screens.
 */
public class AppUtil {

    public static final AppUtil instance = new AppUtil();

    private AppUtil() {
    }

    /** Whether the org holds several units (a department of a unit is cut from paths). */
    public boolean isUnitMode() {
        return AppContext.config.isMultiUnitMode();
    }

    /** Whether the org is deployed across several sites (their local roots are cut from paths). */
    public boolean isCrossdeployMode() {
        return AppContext.config.isCrossDeployEnabled();
    }

    /** Closes the soft keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String getString(int resId, Object... formatArgs) {
        return formatArgs.length == 0 ? AppContext.getString(resId) : AppContext.getString(resId, formatArgs);
    }

    /** The screen's width in px. */
    public static int getScreenWidth() {
        return AppContext.getScreenWidth();
    }

    /** The screen's height in px. */
    public static int getScreenHeight() {
        return AppContext.getScreenHeight();
    }

    /** dp to px on the app's display. */
    public static int dpToPx(float dp) {
        return AppContext.dip2px(dp);
    }

    public static int getColor(int resId) {
        return AppContext.getColor(resId);
    }

    /** The drawable tinted with the colour (a copy: the shared drawable is left as it is). */
    public static Drawable getTintedDrawable(int drawableRes, int color) {
        Drawable drawable = AppContext.context.getResources().getDrawable(drawableRes, AppContext.context.getTheme());
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setTint(color);
        return drawable;
    }

    /** The fragment of url from its '#' on (e.g. "#wechat_redirect"); null when it has none. */
    public static String getFragment(String url) {
        int i = url == null ? -1 : url.indexOf('#');
        return i < 0 ? null : url.substring(i);
    }

    /** The first of the users, or null when there is none. */
    public static User firstOrNull(User[] users) {
        return users == null || users.length == 0 ? null : users[0];
    }

    /** Starts the screen; a screen the device lacks is only logged. */
    public static void startActivitySafely(android.content.Context context, android.content.Intent intent) {
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Logger2.w("AppUtil", "startActivitySafely", intent, e);
        }
    }
}
