/*
 * Logs each source-image request outcome and reports it to the image page through
 * onImageLoadResult, always with an empty id. Success sends the file's absolute path with code 0;
 * failure sends an empty path with code 1.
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

public class ImageLoadLogListener implements RequestListener<File> {
    final ShowImageViewPagerItemView view;

    public ImageLoadLogListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource,
            boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "loadSrcImage onResourceReady: " + StringUtil.toSafeString(model));
        // The id is an empty string, not model.toString() as in the source-request listeners. The
        // flag pair false/true matches theirs.
        this.view.onImageLoadResult("", file.getAbsolutePath(), 0, false, true);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target, boolean isFirstResource) {
        Logger2.log(Log.INFO, "ShowImageViewPager", "loadSrcImage", glideException);
        // Code 1 marks the failure. The exception itself is only logged, never passed to the page.
        this.view.onImageLoadResult("", "", 1, false, true);
        return false;
    }
}
