/*
 * Receives the result of converting a conversation id to a chat id for JsFuncOpenComplaintChat.
 * Success needs both errorCode 0 and a non-empty chatId. In that case the chat id is resolved to
 * the caller and status 0 is reported.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonCallback3;

import java.util.Arrays;

class ComplaintChatIdCallback implements ICommonCallback3 {
    final JsFuncOpenComplaintChat owner;
    final String callbackId;
    final long startTime;

    ComplaintChatIdCallback(JsFuncOpenComplaintChat owner, String callbackId, long startTime) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ICommonCallback3
    public void call(int errorCode, long roomId, long appId, String chatId, byte[][] data) {
        Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "函数", Integer.valueOf(errorCode), Long.valueOf(roomId), Long.valueOf(appId), chatId, Arrays.toString(data));
        if (errorCode == 0 && !StringUtil.isEmpty(chatId)) {
            this.owner.putChatId(this.callbackId, chatId);
            this.owner.report(this.owner.reportKey, this.startTime, 0);
            return;
        }
        // A nonzero code or an empty chatId ends here as "invalid chatId". This path makes no
        // report call.
        this.owner.notifyFail(this.callbackId, "invalid chatId");
    }
}
