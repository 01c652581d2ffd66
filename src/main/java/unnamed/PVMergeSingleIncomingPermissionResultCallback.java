/*
 * Last step of the SaaS path: a successful conversation permission check starts the call, reaching
 * the item view through the login callback and then its listener; a failed check does nothing.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

class PVMergeSingleIncomingPermissionResultCallback implements ICommonBooleanCallback {
    final PVMergeSingleIncomingPermissionCallback outer;

    PVMergeSingleIncomingPermissionResultCallback(PVMergeSingleIncomingPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            MessageListPVMergeSingleIncomingItemView.startVoipCall(this.outer.outer.itemView);
        }
    }
}
