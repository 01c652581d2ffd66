/*
 * Dialog click listener that, on the positive button, calls NavigationHelper.open with the
 * fragment's activity. The negative and neutral buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.MessageListFragment;

public class LogDialogListener implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public LogDialogListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                NavigationHelper.open(fragment.getActivity());
                break;
        }
    }
}
