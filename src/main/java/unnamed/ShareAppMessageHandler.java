/*
 * Handles the shareAppMessage JS call. It reads title, link, desc and imgUrl from the bundle and
 * falls back to the web view's URL and title when link or title is empty. It then hands the title
 * and a ShareMessageCallback to the provider. The callback later builds the link message and
 * reports the outcome for callbackId, timed from startShareTime.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * shareAppMessage：以链接消息的形式分享当前页面
 */
public class ShareAppMessageHandler extends BaseJsApi {

    ShareMessageProvider provider;

    public ShareAppMessageHandler(JsApi2 jsApi2, ShareMessageProvider shareProvider) {
        super(jsApi2, "shareAppMessage");
        this.provider = shareProvider;
    }

    @Override
    public void invoke(JsApi2 jsApi2, String callbackId, Bundle dataBundle) {
        long startShareTime=System.currentTimeMillis();
        // Without a provider the call fails at once and no timing report is made.
        if (provider == null) {
            notifyFail(callbackId);
            return;
        }
        String title = dataBundle.getString("title");
        String secondaryTitle = dataBundle.getString("link");
        String subTitle = dataBundle.getString("desc");
        String picUrl = dataBundle.getString("imgUrl");

        if (TextUtils.isEmpty(secondaryTitle)) {
            secondaryTitle = eventSender.getWebView().getUrl();
        }
        if (TextUtils.isEmpty(title)) {
            title = eventSender.getWebView().getTitle();
        }
        ShareMessageProvider.ShareLinkCallback callback = new ShareMessageCallback(this, title, secondaryTitle, subTitle, picUrl, callbackId, startShareTime);

        provider.shareLink(title, callback);
    }
}
