/*
 * Adds a statistics record under the key invite_resend when the send succeeds with error 0.
 * Failures and progress are ignored.
 */
package unnamed;

import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

class InviteResendResultCallback implements ISendMessageCallback {
    final MessageManager host;

    InviteResendResultCallback(MessageManager host) {
        this.host = host;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onResult(int errCode, Conversation conv, Message msg) {
        if (errCode == 0) {
            // The first argument is a fixed value, and each success adds one record with count 1.
            SS.addCommonRecordPbByVid(79505324, "invite_resend", 1);
        }
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISendMessageCallback
    public void onProgress(Message msg, long current, long total) {
    }
}
