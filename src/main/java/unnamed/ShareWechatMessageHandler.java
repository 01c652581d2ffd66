/*
 * Handles shareWechatMessage. Title and link from the bundle fall back to the web view's title and
 * URL when empty, while desc and imgUrl pass through unchanged. ShareUtils.shareWebPage shares the
 * page with a WechatShareCallback that notifies callbackId and reports the time since
 * startShareTime. After the share request is issued, the static WXEntryActivity.shareResultCode is
 * set to -2.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

/**
 * wx.shareWechatMessage(Object object) 时分享打开微信页面，类似wx.shareAppMessage，有分享回调。
 */
public class ShareWechatMessageHandler extends BaseJsApi {

    public ShareWechatMessageHandler(JsApi2 jsApi2) {
        super(jsApi2, "shareWechatMessage");
    }

    @Override
    public void invoke(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        long startShareTime=System.currentTimeMillis();
        String secondaryTitle = bundle.getString("title");
        String link=bundle.getString("link");

        if (TextUtils.isEmpty(link)) {
            link=eventSender.getWebView().getUrl();
        }

        if (TextUtils.isEmpty(secondaryTitle)) {
            secondaryTitle=eventSender.getWebView().getTitle();
        }

        String label = bundle.getString("desc");
        String picUrl = bundle.getString("imgUrl");

        ShareUtils.ShareCallback shareCallback=new WechatShareCallback(this, callbackId, startShareTime);
        // Unlike shareAppMessage there is no provider check, so each call goes directly to
        // ShareUtils with the web view's context.
        ShareUtils.shareWebPage(eventSender.getWebView().getContext(),link,secondaryTitle,label,picUrl,null,false, shareCallback);

        WXEntryActivity.shareResultCode=-2;
    }

}
