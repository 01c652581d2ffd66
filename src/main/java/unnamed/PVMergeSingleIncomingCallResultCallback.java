/*
 * Final step of the non-SaaS path: when the conversation permission check succeeds it starts the
 * call on the listener's item view; a failed check ends the flow with nothing shown.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

class PVMergeSingleIncomingCallResultCallback implements ICommonBooleanCallback {
    final PVMergeSingleIncomingCallListener outer;

    PVMergeSingleIncomingCallResultCallback(PVMergeSingleIncomingCallListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            MessageListPVMergeSingleIncomingItemView.startVoipCall(this.outer.itemView);
        }
    }
}
