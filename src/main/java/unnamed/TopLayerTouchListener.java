package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The layer over the call page: it keeps taps from the page while the page takes none.
 */
public class TopLayerTouchListener implements View.OnTouchListener {
    private final PageOptions options;

    public TopLayerTouchListener(PageOptions options) {
        this.options = options;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !options.isClickable();
    }
}
