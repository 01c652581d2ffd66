package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.views.MessageListEmergencyCardView;
import com.tencent.wework.msg.views.MessageListPicTxtCardView;
import com.tencent.weworklocal.foundation.callback.IExchangeStCallback;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

/**
 * Exchange ST callback of a card's tap when no URL listener takes it. A picture-and-text card
 * reports the click and opens its URL as the signed-in user: with the login ticket appended when
 * the card names a login type (its source tag), else as it is. An emergency card keeps its URL to
 * itself (its rows always have a URL listener), so only the result is logged for it.
 */
public class ExchangeStCallback implements IExchangeStCallback {

    final MessageListPicTxtCardView picTxtCardView;
    final MessageListEmergencyCardView emergencyCardView;

    public ExchangeStCallback(MessageListPicTxtCardView view) {
        this.picTxtCardView = view;
        this.emergencyCardView = null;
    }

    public ExchangeStCallback(MessageListEmergencyCardView view) {
        this.picTxtCardView = null;
        this.emergencyCardView = view;
    }

    @Override
    public void onResult(int errorCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
        Logger2.d("ExchangeSt errorcode", errorCode);
        if (picTxtCardView == null) {
            return;
        }
        StatisticsUtil.report(80000175, "click",
                MessageListPicTxtCardView.getStatFirst(picTxtCardView),
                MessageListPicTxtCardView.getStatSecond(picTxtCardView));
        String baseUrl = MessageListPicTxtCardView.getClickUrl(picTxtCardView);
        String loginType = MessageListPicTxtCardView.getSourceTag(picTxtCardView);
        if (StringUtil.isEmpty(loginType)) {
            Logger2.v("MessageListPicTxtCardView", "onJumpWebView", "url", baseUrl);
            JsWebActivity.startWebActivityForAuth(MessageListPicTxtCardView.getMainTitle(picTxtCardView), baseUrl);
            return;
        }
        if (loginKeys == null) {
            Logger2.e("MessageListPicTxtCardView", "onJumpWebView error");
            return;
        }
        String query = String.format("platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
                AppContext.getAppVersion(), AccountUtil.getVid(), loginType, StringUtil.bytesToString(loginKeys.st));
        String url = baseUrl + (baseUrl != null && baseUrl.contains("?") ? "&" : "?") + query;
        Logger2.v("MessageListPicTxtCardView", "onJumpWebView", "url", baseUrl);
        JsWebActivity.startWebActivityForAuth(MessageListPicTxtCardView.getMainTitle(picTxtCardView), url);
    }
}
