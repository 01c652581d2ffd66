/*
 * Handles an image-load result for a NewAddPictureTipView: a drawable with a bitmap fills the
 * view's image and makes the view visible, while a null drawable is only logged with the view's
 * image path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.msg.views.NewAddPictureTipView;

public class AddPictureTipBitmapCallback implements ImageLoadCallback {
    final NewAddPictureTipView view;

    public AddPictureTipBitmapCallback(NewAddPictureTipView view) {
        this.view = view;
    }

    @Override
    public void onCallBack(Object object, int jobRequestCode, BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A drawable whose bitmap is null returns silently, so the view is left as it was and
            // nothing is logged.
            if (bitmap == null) {
                return;
            }
            NewAddPictureTipView.getImageView(view).setImageBitmap(bitmap);
            ViewUtil.showView(view);
        } else {
            Logger2.e("NewAddPictureTipView", "callback bitmapDrawable null, path ", NewAddPictureTipView.getImagePath(view));
        }
    }

}
