/*
 * Send callback passed to the forward in FileSendCallback. Both its progress and result callbacks
 * take no action, and the parent reference is not read.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

class SendMessageNoOpCallback implements ISendMessageCallback {
    final FileSendCallback parentCallback;

    SendMessageNoOpCallback(FileSendCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onProgress(Message message, long current, long total) {
    }

    @Override
    public void onResult(int code, Conversation conversation, Message message) {
    }
}
