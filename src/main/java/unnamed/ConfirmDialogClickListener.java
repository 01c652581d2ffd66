/*
 * Confirms the selection from the over-limit dialog that SelectConfirmClickListener shows, through
 * that listener's list view.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final SelectConfirmClickListener owner;

    ConfirmDialogClickListener(SelectConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so the cancel button and other buttons do
        // nothing.
        if (which == -1) {
            CommonMultiContactSelectHListView.getSelectListener(owner.listView).onConfirm();
        }
    }
}
