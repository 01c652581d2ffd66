/*
 * Receives an image load result and passes only the drawable on to the promotion tips view as its
 * image; the other callback arguments are ignored.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.msg.views.AdvertiseTipsView;

public class AdvertiseImageCallback implements ImageLoadCallback {
    final AdvertiseTipsView view;

    public AdvertiseImageCallback(AdvertiseTipsView view) {
        this.view = view;
    }

    public void onCallBack(Object param, int p2, BitmapDrawable drawable) {
        AdvertiseTipsView.setPromoteImage(view, drawable);
    }
}
