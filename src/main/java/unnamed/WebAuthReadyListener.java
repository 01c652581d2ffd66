/*
 * Receives the URL resolved for a doc link from SimpleOnMessageLinkClickListener. It opens it with
 * startWebActivityForAuth and an empty first argument, the same call the plain web branch makes.
 */
package unnamed;

import com.tencent.wework.common.web.JsWebActivity;

import org.jetbrains.annotations.NotNull;

class WebAuthReadyListener implements UrlReadyCallback {
    final SimpleOnMessageLinkClickListener owner;

    WebAuthReadyListener(SimpleOnMessageLinkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReady(@NotNull String url) {
        JsWebActivity.startWebActivityForAuth("", url);
    }
}
