package unnamed;

import android.content.Context;

/**
 * The details opened from a file check choice: closing them brings the choice back, since the
 * choice closed itself when the hint was tapped.
 */
class FileCheckChoiceDetailDialogEx extends FileCheckChoiceDetailDialog {
    final FileCheckChoiceDialog this$0;

    FileCheckChoiceDetailDialogEx(FileCheckChoiceDialog choiceDialog, Context context) {
        super(context);
        this.this$0 = choiceDialog;
    }

    @Override
    public void cancel() {
        super.cancel();
        this$0.show();
    }
}
