/*
 * Shows a short toast after a system message is sent: send-success text for errorCode 0 and
 * send-failed text for any other code, with duration argument 0 in both cases.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.msg.views.MessageListSystemInfoItemView;
import com.zwfw.YueZhengYi.R;

/**
 * 系统消息发送完成回调
 */
public class SystemInfoSendResultCallback implements ICommonResultCallback {

    final MessageListSystemInfoItemView view;

    public SystemInfoSendResultCallback(MessageListSystemInfoItemView messageListSystemInfoItemView) {
        this.view = messageListSystemInfoItemView;
    }

    @Override
    public void onResult(int errorCode) {
        if (errorCode == 0) {
            ToastUtil.showToast(AppUtil.getString(R.string.send_success), 0);
        } else {
            ToastUtil.showToast(AppUtil.getString(com.tencent.qmui.R.string.send_failed), 0);
        }
    }
}
