/*
 * Animates a page's photo back to scale 1. resetScaleAt posts it with a delay, and any exception
 * is ignored.
 */
package unnamed;

import moai.view.moaiphoto.PhotoView;

class PhotoScaleResetRunnable implements Runnable {
    final PhotoPagerAdapter adapter;
    final PhotoView photoView;

    PhotoScaleResetRunnable(PhotoPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        try {
            photoView.setScale(1.0f, true);
        } catch (Exception e) {}
    }
}
