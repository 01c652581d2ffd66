/*
 * Tracks the mid-size thumbnail request for the SaaS image page. Success marks the mid thumbnail
 * loaded and reports the path with the flags true/false. Failure unmarks it and hands over the
 * exception. Unlike the other mid-thumbnail listeners, it has no constructor flag: preview mode is
 * read from the page itself.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerSaasItemView;

import java.io.File;

public class SaasMidThumbnailRequestListener implements RequestListener<File> {
    final ShowImageViewPagerSaasItemView view;
    public SaasMidThumbnailRequestListener(ShowImageViewPagerSaasItemView view) {
        this.view = view;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<File> target, boolean z) {
        Logger2.log(Log.INFO, "ShowImageViewPagerSaasItemView", "imageAsyncLoad " + "midThumbnailRequest onLoadFailed", glideException);
        // The page sees the cleared state before its error hook runs.
        this.view.loadStatus.setMidThumbnailLoaded(false);
        this.view.onImageLoadError(glideException);
        return false;
    }

    @Override
    public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean z) {
        this.view.loadStatus.setMidThumbnailLoaded(true);
        this.view.onImageLoadResult(obj.toString(), file.getAbsolutePath(), 0, true, false);
        // Preview mode is checked on the page when the callback fires, not when the listener is
        // built.
        if (!this.view.isPreview()) {
            this.view.stopLoadingAnim();
        }
        return false;
    }
}
