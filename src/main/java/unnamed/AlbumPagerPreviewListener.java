/*
 * When a preview bitmap loads through Glide, it is converted and shown in the album page item, and
 * the item's loading indicator is set to GONE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;

// Image load listener for AlbumViewPagerItemView.
public class AlbumPagerPreviewListener extends BaseImageRequestListener<Bitmap> {

    final AlbumViewPagerItemView albumView;

    public AlbumPagerPreviewListener(AlbumViewPagerItemView view) {
        this.albumView = view;
    }


    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // showImage is called before the loading view is hidden, so the spinner stays visible
        // until the image is in place.
        AlbumViewPagerItemView.showImage(albumView, BitmapUtil.convert(resource), false);
        ViewUtil.setVisibility(AlbumViewPagerItemView.getLoadingView(albumView), View.GONE);
        return false;
    }
}
