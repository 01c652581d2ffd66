/*
 * Image-request listener that puts a loaded drawable, labelled with the source app's name, into
 * the item view's bottom bar, but only while the view still shows the message the load was started
 * for.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

public class BaseItemDrawableRequestListener extends BaseImageRequestListener {
    final WwMessage.ExtraSourceApp sourceApp;
    final MessageListBaseItemView itemView;
    final long localId;

    public BaseItemDrawableRequestListener(MessageListBaseItemView messageListBaseItemView, long localId, WwMessage.ExtraSourceApp extraSourceApp) {
        this.itemView = messageListBaseItemView;
        this.localId = localId;
        this.sourceApp = extraSourceApp;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The untyped callback casts the resource to Drawable and delegates, so the typed method
        // holds all the logic.
        return applyDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    /**
     * localId is the message id captured when the load began; if the view has since been rebound,
     * say from 42 to 57, the ids differ and the drawable is dropped, as is a null resource.
     */
    public boolean applyDrawable(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Ignore results that arrive after the view was rebound to another message
        if (this.localId != this.itemView.localMessageId || resource == null) {
            return false;
        }
        this.itemView.getBottomBar(true).setContent(resource, this.sourceApp.name);
        // Both paths return false, so the result is never reported as consumed by this listener.
        return false;
    }
}
