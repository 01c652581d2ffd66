/*
 * Resumes the outgoing SaaS path once login reports back. A result code of 0 with the captured
 * flag true checks conversation permission and hands success to
 * PVMergeSingleOutgoingNestedSaveCallback. With the flag false it shows the camera or record
 * warning for the item's call type. Any other result code ends the flow with no message.
 */
package unnamed;

import com.tencent.wework.login.saas.LoginSaasParm;
import com.zwfw.YueZhengYi.R;

class PVMergeSingleOutgoingPermissionCallback implements LoginCallbacks.LoginResultCallback {
    final PVMergeSingleOutgoingCallListener outer;
    final boolean video;

    PVMergeSingleOutgoingPermissionCallback(PVMergeSingleOutgoingCallListener outer, boolean flag) {
        this.outer = outer;
        this.video = flag;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode == 0) {
            if (this.video) {
                ConversationManager.getInstance().checkPermission(outer.itemView.getActivity(), outer.itemView.mConversationId, new PVMergeSingleOutgoingNestedSaveCallback(this));
                return;
            } else {
                PermissionUtil2.permissionWarn(outer.itemView.getActivity(), outer.itemView.isVideoCall ? R.string.running_permission_camera : R.string.running_permission_record, null);
                return;
            }
        }
    }

}
