package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures into Glide's caches (not into a view); the listener hears how the load went.
 */
public class ImageLoader {

    private static ImageLoader instance = null;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Loads the picture at the path or url.
     */
    @SuppressWarnings("unchecked")
    public void load(Context context, String path, RequestListener listener) {
        Glide.with(context).asDrawable().load(path).listener((RequestListener<Drawable>) listener).preload();
    }

    /**
     * Loads the request's picture, at its size when it gives one; a secret picture skips the
     * caches.
     */
    @SuppressWarnings("unchecked")
    public void load(Context context, ImageRequest request, RequestListener listener) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(request.getUrl())
                .listener((RequestListener<Drawable>) listener);
        if (request.isSecret()) {
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (request.getWidth() > 0 && request.getHeight() > 0) {
            builder.preload(request.getWidth(), request.getHeight());
        } else {
            builder.preload();
        }
    }
}
