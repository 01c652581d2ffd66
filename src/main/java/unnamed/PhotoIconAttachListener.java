/*
 * Repositions a page's delete button once the photo view is attached. It uses the same margins
 * PhotoLoadHandler computes, for the case where that first attempt threw.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

class PhotoIconAttachListener implements View.OnAttachStateChangeListener {
    final PhotoLoadHandler handler;

    PhotoIconAttachListener(PhotoLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) handler.deleteView.getLayoutParams();
        RectF rect = handler.photoView.getDisplayRect();
        // Subtracting half the icon size makes the button straddle the image edge: e.g. paddingTop
        // 200, rect.top 50 and a 40 px tall icon give a topMargin of 200 + 50 - 20 = 230.
        layoutParam.topMargin = (int) (handler.adapter.paddingTop + rect.top - handler.adapter.deleteIcon.getIntrinsicHeight() / 2);
        layoutParam.rightMargin = (int) (handler.adapter.paddingHorizontal + rect.left - handler.adapter.deleteIcon.getIntrinsicWidth() / 2);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
