package unnamed;

import android.view.View;

/**
 * Small view helpers.
 */
public class ViewUtil {
    private ViewUtil() {
    }

    /** VISIBLE or GONE; a null view is ignored. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
