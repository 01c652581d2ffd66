/*
 * Dialog click listener that, on the positive button only, calls NavigationHelper.open with the
 * fragment's current activity. Any other button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.MessageListFragment;

public class LogDialogListenerAlt implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public LogDialogListenerAlt(MessageListFragment fragment) {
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
