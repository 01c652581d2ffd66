/*
 * Handles the result of a login-key exchange for a card item. It logs and reports the click, then
 * opens the item's URL in an authenticating web activity. With no login type, the plain URL is
 * opened. Otherwise, platform, version, vid, login type and the returned st are appended as query
 * parameters. A null key set only logs an error.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.views.CardItemSubItemView;
import com.tencent.weworklocal.foundation.callback.IExchangeStCallback;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

// Exchange ST callback for CardItemSubItemView.
public class CardExchangeStCallback implements IExchangeStCallback {

    final CardItemSubItemView cardItemView;

    public CardExchangeStCallback(CardItemSubItemView view) {
        this.cardItemView = view;
    }


    @Override
    public void onResult(int errorCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
        Logger2.d("ExchangeSt errorcode", errorCode);
        // The statistic is reported for every result, whatever errorCode is, before any branch is
        // taken.
        StatisticsUtil.report(80000175, "click",
                CardItemSubItemView.getReportTarget(cardItemView),
                CardItemSubItemView.getReportExtra(cardItemView));

        String loginType = CardItemSubItemView.getLoginType(cardItemView);
        // With an empty login type, loginKeys is ignored and the URL opens unchanged, with no st
        // added.
        if (StringUtil.isEmpty(loginType)) {
            String url = CardItemSubItemView.getUrl(cardItemView);
            Logger2.v("CardItemSubItemView", "onJumpWebView", "url", url);
            JsWebActivity.startWebActivityForAuth(
                    CardItemSubItemView.getHostContext(cardItemView), url);
            return;
        }

        if (loginKeys != null) {
            String st = StringUtil.bytesToString(loginKeys.st);
            String url;
            String baseUrl = CardItemSubItemView.getUrl(cardItemView);
            // The separator depends on whether a query already exists. For example, "a/b?x=1"
            // gains "&platform=android&version=…", while "a/b" gains
            // "?platform=android&version=…".
            if (StringUtil.contains(baseUrl, "?")) {
                url = baseUrl.concat(String.format("&platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
                        AppContext.getAppVersion(),
                        AccountUtil.getVid(),
                        CardItemSubItemView.getLoginType(cardItemView),
                        st));
            } else {
                url = baseUrl.concat(String.format("?platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
                        AppContext.getAppVersion(),
                        AccountUtil.getVid(),
                        CardItemSubItemView.getLoginType(cardItemView),
                        st));
            }

            // The value logged here is the base URL, not the built one that carries st.
            Logger2.v("CardItemSubItemView", "onJumpWebView", "url", CardItemSubItemView.getUrl(cardItemView));
            JsWebActivity.startWebActivityForAuth(CardItemSubItemView.getHostContext(cardItemView), url);
        } else {
            Logger2.e("CardItemSubItemView", "onJumpWebView error");
        }
    }
}
