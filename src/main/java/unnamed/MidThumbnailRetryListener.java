/*
 * Handles a retried mid-size thumbnail request the same way as the first attempt. Success marks
 * the mid thumbnail loaded and reports the absolute path with the flags true/false. Failure
 * unmarks it and passes the exception on. The constructor's preview flag decides whether success
 * stops the loading animation.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class MidThumbnailRetryListener implements RequestListener<File> {
    final ShowImageViewPagerItemView view;
    /**
     * When true, success leaves the loading animation running.
     */
    final boolean preview;
    public MidThumbnailRetryListener(ShowImageViewPagerItemView view, boolean preview) {
        this.view = view;
        this.preview = preview;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad " + "midThumbnailRequest onLoadFailed", glideException);
        // The state is updated before the page's error hook runs.
        this.view.loadStatus.setMidThumbnailLoaded(false);
        this.view.onImageLoadError(glideException);
        return false;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        this.view.loadStatus.setMidThumbnailLoaded(true);
        this.view.onImageLoadResult(model.toString(), file.getAbsolutePath(), 0, true, false);
        // The animation stops only outside preview mode.
        if (!this.preview) {
            this.view.stopLoadingAnim();
        }
        return false;
    }
}
