/*
 * Dialog button listener that opens the enterprise management screen from the fragment's activity,
 * but only for the positive button.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中企业管理点击监听器
 */
public class EnterpriseManageClickListener implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public EnterpriseManageClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative or neutral button clicks fall through and do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ManageEnterpriseActivity.start(fragment.getActivity());
        }
    }
}
