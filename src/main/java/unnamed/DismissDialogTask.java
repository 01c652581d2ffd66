/*
 * Runnable that dismisses the dialog given at construction; CreateConversationTask posts it with a
 * delay.
 */
package unnamed;

import android.app.Dialog;

class DismissDialogTask implements Runnable {
    final Dialog dialog;
    final CreateConversationTask task;

    DismissDialogTask(CreateConversationTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
