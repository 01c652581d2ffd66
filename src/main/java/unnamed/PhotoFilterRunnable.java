/*
 * Background job that makes sure the filtered bitmap for one page is in the adapter's bitmap
 * cache, then messages the page's PhotoLoadHandler to show it. If no upright bitmap is cached, it
 * first rebuilds one from the source bitmap and its region points. It then filters a copy of the
 * upright bitmap. Each result is stored on disk and in memory under the RoiBitmap's ids.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.model.RoiBitmap;

class PhotoFilterRunnable implements Runnable {
    final PhotoPagerAdapter adapter;
    final RoiBitmap roiBitmap;
    final int position;
    final Handler handler;

    PhotoFilterRunnable(PhotoPagerAdapter adapter, RoiBitmap roiBitmap, int position, Handler handler) {
        this.adapter = adapter;
        this.roiBitmap = roiBitmap;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        BitmapEditActivity.BitmapFilter filter = roiBitmap.getFilter();
        String bmpId = roiBitmap.getFilterBitmapId(filter);
        Bitmap filterBmp = BitmapCaches.get(adapter.bitmapCache, bmpId);

        adapter.logger.i("PhotoAdapter", "Begin generate img filter = " + filter + " position = " + position + " id " + bmpId + " bmp = " + filterBmp);

        // The filtered bitmap is already cached, so the page is notified at once and no generation
        // is done.
        if (filterBmp != null) {
            handler.sendEmptyMessage(1);
            return;
        }

        Bitmap uprightBmp = BitmapCaches.get(adapter.bitmapCache,
                roiBitmap.getUprightBitmapId());
        adapter.logger.i("PhotoAdapter", " uprightBmp = " + uprightBmp + " bmpid = " + roiBitmap.getBitmapId());

        // The upright bitmap is missing, so it is rebuilt from the source bitmap using the region
        // points as an int array; a failure is only logged, leaving uprightBmp null.
        if (uprightBmp == null) {
            adapter.logger.i("PhotoAdapter", "Generate upright bmp");
            try {
                int[] ids = PointArrays.toIntArray(roiBitmap.getRoiPoints());
                Bitmap sourceBmp = BitmapCaches.get(adapter.bitmapCache, roiBitmap.getBitmapId());
                uprightBmp = ImageEffects.transform(sourceBmp, ids, false);
                // Stored on disk and flushed, then kept in memory, so PhotoLoadHandler's lookup by
                // the upright id finds it.
                adapter.bitmapCache.putToDisk(roiBitmap.getUprightBitmapId(), uprightBmp);
                adapter.bitmapCache.flush();
                adapter.bitmapCache.putToMemory(roiBitmap.getUprightBitmapId(), uprightBmp);
            } catch (Throwable t) {
                adapter.logger.w("PhotoAdapter", "Generate upright bmp ", t);
            }
        }

        // For ORIGIN no extra bitmap is produced and the page is notified directly.
        if (filter != BitmapEditActivity.BitmapFilter.ORIGIN) {
            Bitmap existBmp = BitmapCaches.get(adapter.bitmapCache, roiBitmap.getFilterBitmapId(filter));
            if (existBmp == null) {
                adapter.logger.i("PhotoAdapter", "Generate filter bmp");
                try {
                    // The filter reads one mutable copy of the upright bitmap and writes into
                    // another, so the cached upright bitmap itself is never handed over; a null
                    // uprightBmp throws here and is caught below.
                    Bitmap destBmp = uprightBmp.copy(uprightBmp.getConfig(), true);
                    ImageEffects.applyFilter(uprightBmp.copy(uprightBmp.getConfig(), true), destBmp, filter);
                    adapter.bitmapCache.putToDisk(roiBitmap.getFilterBitmapId(filter), destBmp);
                    adapter.bitmapCache.flush();
                    adapter.bitmapCache.putToMemory(roiBitmap.getFilterBitmapId(filter), destBmp);
                } catch (Throwable t) {
                    adapter.logger.w("PhotoAdapter", "Generate filter bmp ", t);
                }
                // Sent even when generation failed, so the page is still told to refresh.
                handler.sendEmptyMessage(1);
            } else {
                adapter.logger.i("PhotoAdapter", "Filter bmp has existed");
            }
        } else {
            adapter.logger.i("PhotoAdapter", "Return origin bmp");
            handler.sendEmptyMessage(1);
        }
    }
}
