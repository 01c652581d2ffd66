/*
 * Click listener for the dialog that FileDownloadCallback shows when the file is not ready. Its
 * handler takes no action for any button.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadErrorDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadCallback owner;

    DownloadErrorDialogListener(FileDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
