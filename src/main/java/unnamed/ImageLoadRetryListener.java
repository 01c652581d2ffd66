/*
 * A Glide listener for a retried file request. It forwards success (file and model) and failure
 * (the exception, possibly null) to the image page's static hooks, exactly like ImageLoadListener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

import java.io.File;

public class ImageLoadRetryListener implements RequestListener<File> {
    final ShowImageViewPagerItemView view;

    public ImageLoadRetryListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean z) {
        ShowImageViewPagerItemView.onFileLoaded(this.view, file, obj);
        // False keeps Glide's normal delivery of the file to the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<File> target, boolean z) {
        ShowImageViewPagerItemView.onFileLoadFailed(this.view, glideException);
        // False leaves the failure unconsumed, so Glide's default handling still applies.
        return false;
    }
}
