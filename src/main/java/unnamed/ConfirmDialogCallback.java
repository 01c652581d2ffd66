package unnamed;

import com.tencent.wework.common.utils.CommonDialogUtil;

class ConfirmDialogCallback implements ConfirmDialogHelper.ResultCallback {
    final Runnable val$callback;
    final LinkChatUsersReadyRunnable val$this$0;

    ConfirmDialogCallback(LinkChatUsersReadyRunnable linkChatUsersReadyRunnable, Runnable runnable) {
        this.val$this$0 = linkChatUsersReadyRunnable;
        this.val$callback = runnable;
    }

    @Override
    public void onDialogResult(boolean confirm, CommonDialogUtil.DialogResult res) {
        // On confirm, onStartUI runs before the wrapped callback. On cancel the callback never
        // runs, and onError gets -101 with no message.
        if (confirm) {
            this.val$this$0.owner.resultCallback.onStartUI();
            this.val$callback.run();
            return;
        }
        this.val$this$0.owner.resultCallback.onError(-101, null);
    }
}
