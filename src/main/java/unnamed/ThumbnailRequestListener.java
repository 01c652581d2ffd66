/*
 * Handles the thumbnail request for the image page. Success marks the thumbnail loaded and reports
 * the absolute file path with the flags false/false, which only the thumbnail listeners use.
 * Failure logs, clears the mark, passes the exception on, and defers to the base listener.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class ThumbnailRequestListener extends BaseImageRequestListener<File> {
    final ShowImageViewPagerItemView view;

    public ThumbnailRequestListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        this.view.loadStatus.setThumbnailLoaded(true);
        // The request model's string form is used as the id, and code 0 marks success.
        this.view.onImageLoadResult(model.toString(), file.getAbsolutePath(), 0, false, false);
        return false;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad " + "thumbnailRequest onLoadFailed", glideException);
        // The state is cleared first, so the page's error hook sees it unset.
        this.view.loadStatus.setThumbnailLoaded(false);
        this.view.onImageLoadError(glideException);
        return super.onLoadFailed(glideException, model, target, isFirstResource);
    }
}
