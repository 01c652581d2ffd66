package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

/**
 * Builds the app's image loads with Glide.
 */
public class ImageRequests {

    private ImageRequests() {
    }

    /**
     * A load of the image at url as a Drawable, for the listener: placeholderResId is shown
     * while loading (below 1: none) and cornerRadiusDp rounds the corners (below 1: square).
     * The caller starts it, e.g. with submit().
     */
    public static RequestBuilder<Drawable> loadDrawable(Context context, String url, int placeholderResId,
            int cornerRadiusDp, RequestListener<Drawable> listener) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(url).listener(listener);
        if (placeholderResId > 0) {
            builder = builder.placeholder(placeholderResId);
        }
        if (cornerRadiusDp > 0) {
            builder = builder.transform(new RoundedCorners(AppContext.dip2px(cornerRadiusDp)));
        }
        return builder;
    }
}
