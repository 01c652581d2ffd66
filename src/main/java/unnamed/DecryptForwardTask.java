/*
 * Runnable that opens the decrypt-and-forward screen from the activity that hosts the given
 * message list fragment.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

public class DecryptForwardTask implements Runnable {
    final MessageListFragment fragment;

    public DecryptForwardTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageEncryptUtil.showDecryptAndForward(fragment.getActivity());
    }
}
