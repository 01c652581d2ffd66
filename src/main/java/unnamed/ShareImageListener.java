/*
 * Glide request listener that shares a web page with the stored title, description and link once
 * the thumbnail bitmap is ready. A null bitmap shares the page without an image. Both paths share
 * only when WXSDKEngine reports its app is installed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;

class ShareImageListener
extends BaseImageRequestListener<Bitmap> {
    final ConversationManager engine;
    final String shareTitle;
    final String shareDesc;
    final String shareLink;

    ShareImageListener(ConversationManager conversationManager, String title, String desc, String link) {
        this.engine = conversationManager;
        this.shareTitle = title;
        this.shareDesc = desc;
        this.shareLink = link;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (bitmap != null) {
            if (WXSDKEngine.getInstance().isWXAppInstalled()) {
                WXSDKEngine.getInstance().shareWebPage(this.shareTitle, this.shareDesc, this.shareLink, bitmap, false);
            }
        } else if (WXSDKEngine.getInstance().isWXAppInstalled()) {
            WXSDKEngine.getInstance().shareWebPage(this.shareTitle, this.shareDesc, this.shareLink, null, false);
        }
        // Returning false lets Glide go on to deliver the bitmap to the target as usual.
        return false;
    }
}
