/*
 * Final step of the outgoing non-SaaS path: a passing conversation permission check starts the
 * call on the listener's item view, and a failing one does nothing.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

class PVMergeSingleOutgoingSaveCallback implements ICommonBooleanCallback {
    final PVMergeSingleOutgoingCallListener outer;

    PVMergeSingleOutgoingSaveCallback(PVMergeSingleOutgoingCallListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            MessageListPVMergeSingleOutgoingItemView.startVoipCall(this.outer.itemView);
        }
    }
}
