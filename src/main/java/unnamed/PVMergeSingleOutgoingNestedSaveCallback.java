/*
 * Last step of the outgoing SaaS path: after login succeeded and the conversation permission check
 * passes, it starts the call on the item view, reached through the login callback and the
 * listener; failure does nothing.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

class PVMergeSingleOutgoingNestedSaveCallback implements ICommonBooleanCallback {
    final PVMergeSingleOutgoingPermissionCallback outer;

    PVMergeSingleOutgoingNestedSaveCallback(PVMergeSingleOutgoingPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            MessageListPVMergeSingleOutgoingItemView.startVoipCall(this.outer.outer.itemView);
        }
    }

}
