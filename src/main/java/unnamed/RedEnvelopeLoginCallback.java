/*
 * Shows a toast for a bind login result: success text for errorCode 0, and on failure the returned
 * errorMessage when it is non-empty, else a generic bind-failure text. subCode and extraCode are
 * not read.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListRedEnvelopeBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonLoginCallback;
import com.zwfw.YueZhengYi.R;

/**
 * 登录回调
 */
public class RedEnvelopeLoginCallback implements ICommonLoginCallback {

    final MessageListRedEnvelopeBaseItemView view;

    public RedEnvelopeLoginCallback(MessageListRedEnvelopeBaseItemView messageListRedEnvelopeBaseItemView) {
        this.view = messageListRedEnvelopeBaseItemView;
    }

    @Override
    public void onLogin(int errorCode, int subCode, int extraCode, String errorMessage) {
        if (errorCode == 0) {
            ToastUtil.show(R.string.bind_success);
        } else if (StringUtil.isEmpty(errorMessage)) {
            ToastUtil.show(R.string.bind_fail);
        } else {
            ToastUtil.show(errorMessage);
        }
    }

}
