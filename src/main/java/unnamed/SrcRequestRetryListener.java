package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class SrcRequestRetryListener extends BaseImageRequestListener<File> {
    final ShowImageViewPagerItemView view;
    final boolean retry;

    public SrcRequestRetryListener(ShowImageViewPagerItemView view, boolean retry) {
        this.view = view;
        this.retry = retry;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // The model must be non-null for toString. Reports the absolute path with the source-image
        // flag set.
        this.view.loadStatus.setSrcLoaded(true);
        this.view.onImageLoadResult(model.toString(), file.getAbsolutePath(), 0, false, true);
        return false;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad " + "srcRequest onLoadFailed", glideException);
        // Only a retry stops the loading animation on failure. The base listener's result is
        // returned.
        if (this.retry) {
            this.view.stopLoadingAnim();
        }
        this.view.loadStatus.setSrcLoaded(false);
        this.view.onImageLoadError(glideException);
        return super.onLoadFailed(glideException, model, target, isFirstResource);
    }
}
