package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow showing the given content view at the given size.
 */
public class ContentPopupWindow extends PopupWindow {

    public ContentPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
