package unnamed;

import android.content.Context;

/**
 * The details opened from a file check choice: closing them brings the choice back, since the
 * choice closed itself when the hint was tapped.
 */
class FileCheckChoiceDetailDialogEx extends FileCheckChoiceDetailDialog {
    final FileCheckChoiceDialog choiceDialog;

    FileCheckChoiceDetailDialogEx(FileCheckChoiceDialog choiceDialog, Context context) {
        super(context);
        this.choiceDialog = choiceDialog;
    }

    @Override
    public void cancel() {
        super.cancel();
        choiceDialog.show();
    }
}
