package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class SrcRequestListener extends BaseImageRequestListener<File> {
    final ShowImageViewPagerItemView view;
    final boolean retry;

    public SrcRequestListener(ShowImageViewPagerItemView view, boolean retry) {
        this.view = view;
        this.retry = retry;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        this.view.loadStatus.setSrcLoaded(true);
        // The model must be non-null or toString throws. The last flag is true for the source
        // image and false for thumbnails.
        this.view.onImageLoadResult(model.toString(), file.getAbsolutePath(), 0, false, true);
        return false;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad " + "srcRequest onLoadFailed", glideException);
        // The loading animation is stopped here only on a retry. A first failure does not stop it.
        if (this.retry) {
            this.view.stopLoadingAnim();
        }
        this.view.loadStatus.setSrcLoaded(false);
        this.view.onImageLoadError(glideException);
        return super.onLoadFailed(glideException, model, target, isFirstResource);
    }
}
