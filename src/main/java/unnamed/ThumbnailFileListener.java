/*
 * Tracks the thumbnail request for the image page. Success marks the thumbnail loaded and reports
 * the file with the flags false/false. Failure logs, unmarks it, hands the exception to the page,
 * and returns the base listener's result.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class ThumbnailFileListener extends BaseImageRequestListener<File> {
    final ShowImageViewPagerItemView view;

    public ThumbnailFileListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        this.view.loadStatus.setThumbnailLoaded(true);
        // file.toString() gives the path as the File was built. If that path is relative, it
        // differs from the getAbsolutePath() value the other listeners pass.
        this.view.onImageLoadResult(model.toString(), file.toString(), 0, false, false);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad " + "thumbnailRequest onLoadFailed", glideException);
        this.view.loadStatus.setThumbnailLoaded(false);
        this.view.onImageLoadError(glideException);
        // The base class's return value is used only after the page has been updated.
        return super.onLoadFailed(glideException, model, target, isFirstResource);
    }
}
