/*
 * Runs when a page's icon animation ends. The icon view is hidden either way, and only on success,
 * with pages left, is the delete button shown with a scale-in.
 */
package unnamed;

import android.view.View;

import moai.ocr.view.edit.IconImageView;

class PhotoIconAnimListener implements IconImageView.IconAnimListener {
    final PhotoLoadHandler handler;

    PhotoIconAnimListener(PhotoLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onIconAnimEnd(boolean success) {
        handler.iconView.setVisibility(View.GONE);
        if (success) {
            if (handler.deleteView != null && handler.adapter.getCount() > 0) {
                handler.deleteView.setVisibility(View.VISIBLE);
                handler.adapter.startScaleAnimation(handler.deleteView, true, null);
                // Recording the id makes PhotoLoadHandler skip the icon animation on later loads
                // of this page.
                handler.adapter.animatedNames.add(handler.roiBitmap.getBitmapId());
            }
        }
    }
}
