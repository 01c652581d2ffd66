/*
 * Shows the delete button only while the photo sits at fit scale, and tells the adapter whenever
 * that state changes. It is attached only to pages that have a delete button, so deleteView is
 * set.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import moai.view.moaiphoto.PhotoView;

class PhotoScaleChangeListener implements PhotoScaleCallbacks.ScaleChangeListener {
    final PhotoPagerAdapter adapter;
    final PhotoView photoView;
    final ImageView deleteView;

    PhotoScaleChangeListener(PhotoPagerAdapter adapter, PhotoView photoView, ImageView deleteView) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.deleteView = deleteView;
    }

    @Override
    public void onScaleChange(float scale, float newX, float newY) {
        // The current scale times the change factor counts as fit between 0.998 and 1.002: e.g.
        // 0.999 × 1.002 ≈ 1.001 is fit, while 1.1 hides the button.
        float realScale = photoView.getScale()*scale;
        Log.d("PhotoAdapter", "scale change to: " + realScale);
        if (realScale >= 0.998f && realScale <= 1.002f) {
            if (adapter.getCount() > 0) {
                deleteView.setVisibility(View.VISIBLE);
                adapter.startScaleAnimation(deleteView, true, null);
            }
            adapter.notifyScaleState(true);
        } else {
            if (adapter.getCount() > 0) {
                deleteView.setVisibility(View.GONE);
            }
            adapter.notifyScaleState(false);
        }
    }
}
