/*
 * A Glide file-request listener that hands both outcomes to static hooks on the image page. On
 * success it passes the file and the request model. On failure it passes the exception, which may
 * be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class ImageLoadListener implements RequestListener<File> {
    final ShowImageViewPagerItemView view;

    public ImageLoadListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean z) {
        ShowImageViewPagerItemView.onFileLoaded(this.view, file, obj);
        // Returning false lets Glide go on to deliver the file to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<File> target, boolean z) {
        ShowImageViewPagerItemView.onFileLoadFailed(this.view, glideException);
        // False here means the failure is not marked as handled, so Glide's own failure path still
        // runs.
        return false;
    }
}
