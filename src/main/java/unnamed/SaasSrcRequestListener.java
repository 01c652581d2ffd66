/*
 * Handles the full-size source request for the SaaS image page. Success marks the source loaded
 * and reports the absolute path with the flags false/true. Failure logs, unmarks the source,
 * passes the exception to the page, and then defers to the base listener.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerSaasItemView;

import java.io.File;

public class SaasSrcRequestListener extends BaseImageRequestListener<File> {
    final ShowImageViewPagerSaasItemView view;

    public SaasSrcRequestListener(ShowImageViewPagerSaasItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean z) {
        this.view.loadStatus.setSrcLoaded(true);
        // The request model's string form is used as the result id.
        this.view.onImageLoadResult(obj.toString(), file.getAbsolutePath(), 0, false, true);
        return false;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<File> target, boolean z) {
        Logger2.log(Log.INFO, "ShowImageViewPagerSaasItemView", "imageAsyncLoad " + "srcRequest onLoadFailed", glideException);
        this.view.loadStatus.setSrcLoaded(false);
        this.view.onImageLoadError(glideException);
        // The base class's return value decides whether the failure counts as handled, and this
        // call runs only after the page is updated.
        return super.onLoadFailed(glideException, obj, target, z);
    }
}
