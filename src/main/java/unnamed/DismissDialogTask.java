package unnamed;

import android.app.Dialog;

/**
 * Closes the loading dialog. CreateConversationTask posts it with a 1000 ms delay.
 */
class DismissDialogTask implements Runnable {
    final Dialog val$dialog;
    final CreateConversationTask val$this$1;

    DismissDialogTask(CreateConversationTask this$1, Dialog dialog) {
        this.val$this$1 = this$1;
        this.val$dialog = dialog;
    }

    @Override
    public void run() {
        this.val$dialog.dismiss();
    }
}
