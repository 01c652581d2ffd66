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
    public void call(int i, long j, long j2, String str, byte[][] bArr) {
        Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "函数", Integer.valueOf(i), Long.valueOf(j), Long.valueOf(j2), str, Arrays.toString(bArr));
        // Success needs both result code 0 and a non-empty chat id string. Anything else is
        // reported to the page as "invalid chatId".
        if (i == 0 && !StringUtil.isEmpty(str)) {
            this.owner.putChatId(this.callbackId, str);
            this.owner.report(this.owner.reportKey, this.startTime, 0);
            return;
        }
        this.owner.notifyFail(this.callbackId, "invalid chatId");
    }
}
