/*
 * Reports the result of a chat-creation request back to the JavaScript caller of
 * JsFuncOpenEnterpriseChat. onStartUI shows a progress dialog when the owner's context is a
 * SuperActivity, and it schedules the owner's shared timeoutTask. onCompleteUI cancels that task
 * and hides the dialog. onDone resolves the call with no data and reports status 0. onError passes
 * the message to notifyFail and reports status 1. Both times are measured from startTime.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.zwfw.YueZhengYi.R;

class ChatCreateCallback implements OpenApiJsUtil.EnterpriseChatCallback {
    final JsFuncOpenEnterpriseChat owner;
    final String callbackId;
    final String reportKey;
    final long startTime;

    ChatCreateCallback(JsFuncOpenEnterpriseChat owner, String callbackId, String reportKey, long startTime) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.reportKey = reportKey;
        this.startTime = startTime;
    }

    @Override
    public void onStartUI() {
        if (this.owner.mContext instanceof SuperActivity) {
            ((SuperActivity) this.owner.mContext).showProgress(AppContext.getString(R.string.conversation_list_create_conversation));
        }
        // The task runs after 20000 ms. If onCompleteUI does not remove it first, it fails
        // whatever callbackId the owner holds at that moment.
        ThreadUtil2.runOnMainThread(this.owner.timeoutTask, 20000L);
    }

    @Override
    public void onCompleteUI() {
        ThreadUtil2.removeCallbacks(this.owner.timeoutTask);
        if (this.owner.mContext instanceof SuperActivity) {
            ((SuperActivity) this.owner.mContext).dismissProgress();
        }
    }

    @Override
    public void onDone(long agentId) {
        this.owner.resolve(this.callbackId, null);
        this.owner.report(this.reportKey, this.startTime, 0);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.owner.notifyFail(this.callbackId, errorMsg);
        this.owner.report(this.reportKey, this.startTime, 1);
    }
}
