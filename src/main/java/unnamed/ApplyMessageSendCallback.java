/*
 * Handles the result of sending a chat apply message by logging the error code and, only when it
 * is 0, showing a toast that the request was sent.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

class ApplyMessageSendCallback implements ISendMessageCallback {
    final MessageManager host;

    ApplyMessageSendCallback(MessageManager host) {
        this.host = host;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onResult(int err, Conversation conv, Message msg) {
        Logger2.i(MessageManager.TAG, "sendChatApplyMessage2", "err", Integer.valueOf(err));
        if (err == 0) {
            ToastUtil.showToast(AppContext.getString(R.string.enterprise_appinfo_request_sent), 0);
        }
    }

    /**
     * Progress updates are ignored because only the final result matters here.
     */
    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onProgress(Message msg, long current, long total) {
    }
}
