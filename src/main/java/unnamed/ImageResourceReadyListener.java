package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

public class ImageResourceReadyListener extends BaseImageRequestListener {

    public ImageResourceReadyListener(MessageListImageBaseItemView imageItemView, long msgId, WwMessage.ExtraSourceApp extraSourceApp) {
        this.imageItemView = imageItemView;
        this.msgId = msgId;
        this.extraSourceApp = extraSourceApp;
    }

    final long msgId;
    final WwMessage.ExtraSourceApp extraSourceApp;
    final MessageListImageBaseItemView imageItemView;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Glide passes the resource untyped; it is cast to Drawable, so a non-Drawable resource
        // throws ClassCastException.
        return applyDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean applyDrawable(Drawable resource, Object model, Target<Drawable> target,
                                 DataSource dataSource, boolean isFirstResource) {
        // For example, a request made for message 7 whose view is now bound to message 9 drops the
        // drawable; a null drawable is skipped too.
        if (msgId == imageItemView.localMessageId && null != resource) {
            ViewUtil.setCompoundDrawable(MessageListImageBaseItemView.getSourceAppView(imageItemView),
                    resource, 0, true);
            ViewUtil.setText(MessageListImageBaseItemView.getSourceAppView(imageItemView),
                    extraSourceApp.name);
            // Returns false on both paths, which in Glide lets the target receive the resource as
            // usual.
            return false;
        }
        return false;
    }
}
