/*
 * Runnable that opens the encrypt-and-forward screen from the activity that hosts the given
 * message list fragment.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

public class EncryptForwardTask implements Runnable {
    final MessageListFragment fragment;

    public EncryptForwardTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageEncryptUtil.showEncryptAndForward(fragment.getActivity());
    }
}
