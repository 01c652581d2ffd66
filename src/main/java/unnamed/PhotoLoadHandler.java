/*
 * Handler bound to one pager page that updates its views once that page's bitmap is in the cache.
 * On any message it reads the current and upright bitmaps from the adapter's cache, stops the
 * loading indicator, shows the bitmap and places the delete button. Pages whose id is in the
 * adapter's animatedNames show the delete button right away. Other pages first play the icon
 * animation, after which PhotoIconAnimListener records the id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import moai.ocr.model.RoiBitmap;
import moai.ocr.view.common.Loading;
import moai.ocr.view.edit.IconImageView;
import moai.view.moaiphoto.PhotoView;

class PhotoLoadHandler extends Handler {
    final PhotoPagerAdapter adapter;
    final RoiBitmap roiBitmap;
    final PhotoPagerAdapter.PhotoPageListener pageListener;
    final Loading loading;
    final PhotoView photoView;
    final ImageView deleteView;
    final IconImageView iconView;

    PhotoLoadHandler(PhotoPagerAdapter adapter, RoiBitmap roiBitmap, PhotoPagerAdapter.PhotoPageListener pageListener,
                     Loading loading, PhotoView photoView, ImageView deleteView, IconImageView iconView) {
        this.adapter = adapter;
        this.roiBitmap = roiBitmap;
        this.pageListener = pageListener;
        this.loading = loading;
        this.photoView = photoView;
        this.deleteView = deleteView;
        this.iconView = iconView;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is not inspected, so every message triggers the same refresh.
        super.handleMessage(msg);
        Bitmap bitampWithFilter = BitmapCaches.get(adapter.bitmapCache, roiBitmap.getCurrentBitmapId());
        Bitmap uprightBmp = BitmapCaches.get(adapter.bitmapCache, roiBitmap.getUprightBitmapId());
        adapter.logger.i("PhotoAdapter", "setBitmap handleMessage " + bitampWithFilter);
        if (pageListener != null) {
            pageListener.onBitmapLoadFinish();
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
            loading.stopAnim();
        }
        // The icon animation is skipped when this page's bitmap id is already recorded as animated
        // or shown from cache.
        boolean shouldAnim = true;
        for (String name : adapter.animatedNames) {
            if (name.equals(roiBitmap.getBitmapId())) {
                shouldAnim = false;
                break;
            }
        }

        photoView.setImageBitmap(bitampWithFilter);
        if (deleteView != null) {
            // Delete button margins come from the photo's display rect, shifted by half the icon
            // size so the button overlaps the image edge.
            try {
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) deleteView.getLayoutParams();
                RectF rect = photoView.getDisplayRect();
                layoutParam.topMargin = (int) (adapter.paddingTop + rect.top - adapter.deleteIcon.getIntrinsicHeight() / 2);
                layoutParam.rightMargin = (int) (adapter.paddingHorizontal + rect.left - adapter.deleteIcon.getIntrinsicWidth() / 2);
            } catch (Exception e) {
                // Retry the placement once the view is attached
                photoView.addOnAttachStateChangeListener(new PhotoIconAttachListener(this));
            }
        }
        // Already animated: the delete button is shown with a scale-in if the pager still has
        // pages, and the icon overlay is hidden.
        if (!shouldAnim) {
            if (deleteView != null && adapter.getCount() > 0) {
                deleteView.setVisibility(View.VISIBLE);
                adapter.startScaleAnimation(deleteView, true, null);
            }
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            if (deleteView != null) {
                deleteView.setVisibility(View.GONE);
            }
            // The icon overlay animates from the upright bitmap to the current one; the delete
            // button stays hidden until PhotoIconAnimListener reports success.
            iconView.setBitmapWithIcon(uprightBmp, bitampWithFilter, 0, true, new PhotoIconAnimListener(this));
        }
    }
}
