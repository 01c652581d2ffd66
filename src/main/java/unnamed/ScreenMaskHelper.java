package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The black mask over the call page while the phone is at the ear: it hides the page and takes
 * every touch.
 */
public class ScreenMaskHelper {

    private ScreenMaskHelper() {
    }

    public static ImageView createMaskView(Activity activity) {
        ImageView mask = new ImageView(activity);
        mask.setBackgroundColor(Color.BLACK);
        mask.setClickable(true);
        mask.setVisibility(View.GONE);
        return mask;
    }

    /** Shows or hides the mask in the container with that id (adding it there first). */
    public static void updateMask(boolean show, ImageView mask, Activity activity, int containerId) {
        if (mask.getParent() == null) {
            ViewGroup container = activity.findViewById(containerId);
            container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mask.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
