/*
 * A dialog click handler with an empty body. It keeps a reference to its owning WeixinUserCallback
 * but never reads it.
 */
package unnamed;

import android.content.DialogInterface;

// 仅关闭对话框
class NoOpDialogListener implements DialogInterface.OnClickListener {
    final WeixinUserCallback owner;

    NoOpDialogListener(WeixinUserCallback ownerF) {
        this.owner = ownerF;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
