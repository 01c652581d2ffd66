/*
 * Dialog click listener that ignores every click. The fragment it holds is never used, so a button
 * press does nothing beyond the dialog's own handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.CommonSelectFragment;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final CommonSelectFragment fragment;

    public NoOpDialogClickListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
