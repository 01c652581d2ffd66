/*
 * Runs when chat creation goes past its window. It fails the owner's stored callbackId with "open
 * fail" and hides the progress dialog when the context is a SuperActivity.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

class ChatCreateTimeoutTask implements Runnable {
    final JsFuncOpenEnterpriseChat owner;

    ChatCreateTimeoutTask(JsFuncOpenEnterpriseChat owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.notifyFail(this.owner.callbackId, "open fail");
        if (this.owner.mContext instanceof SuperActivity) {
            ((SuperActivity) this.owner.mContext).dismissProgress();
        }
    }
}
