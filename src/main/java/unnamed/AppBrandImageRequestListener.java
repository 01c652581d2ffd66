/*
 * Glide listener for an app-brand message image: when the bitmap loads, it puts it in the given
 * ImageView and hands it, with the captured WeAppMessage, to
 * MessageListAppBrandBaseItemView.applyBitmap so the item view can use the same bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.views.MessageListAppBrandBaseItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

public class AppBrandImageRequestListener implements RequestListener<Bitmap> {
    final MessageListAppBrandBaseItemView itemView;
    final ImageView imageView;
    final WwRichmessage.WeAppMessage weAppMessage;

    public AppBrandImageRequestListener(MessageListAppBrandBaseItemView messageListAppBrandBaseItemView, ImageView imageView, WwRichmessage.WeAppMessage weAppMessage) {
        this.itemView = messageListAppBrandBaseItemView;
        this.imageView = imageView;
        this.weAppMessage = weAppMessage;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.imageView.setImageBitmap(resource);
        MessageListAppBrandBaseItemView.applyBitmap(this.itemView, resource, this.weAppMessage);
        // Returning true tells Glide the resource was handled here, so Glide does not also set it
        // on its target; the ImageView was filled by hand above.
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
        // Returning false lets Glide pass the failure on to its target as usual.
        return false;
    }
}
