/*
 * Turns the confirm dialog's answer into calls on the result callback held by the owner's owner.
 * Confirming reports onStartUI before it runs the pending action. Declining reports error -101
 * with no message.
 */
package unnamed;

import com.tencent.wework.common.utils.CommonDialogUtil;

class ConfirmDialogCallback implements ConfirmDialogHelper.ResultCallback {
    final Runnable callback;
    final LinkChatUsersReadyRunnable owner;

    ConfirmDialogCallback(LinkChatUsersReadyRunnable owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDialogResult(boolean confirm, CommonDialogUtil.DialogResult res) {
        if (confirm) {
            this.owner.owner.resultCallback.onStartUI();
            this.callback.run();
            return;
        }
        this.owner.owner.resultCallback.onError(-101, null);
    }
}
