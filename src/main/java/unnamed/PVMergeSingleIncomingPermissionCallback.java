/*
 * Resumes the SaaS path after login. A result code of 0 repeats the non-SaaS choice: with the
 * captured flag true it checks conversation permission, and with it false it warns about camera or
 * record permission. Any other result code ends the flow silently.
 */
package unnamed;

import com.tencent.wework.login.saas.LoginSaasParm;
import com.zwfw.YueZhengYi.R;

class PVMergeSingleIncomingPermissionCallback implements LoginCallbacks.LoginResultCallback {
    final PVMergeSingleIncomingCallListener outer;
    final boolean video;

    PVMergeSingleIncomingPermissionCallback(PVMergeSingleIncomingCallListener outer, boolean flag) {
        this.outer = outer;
        this.video = flag;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode == 0) {
            if (this.video) {
                // Success continues in PVMergeSingleIncomingPermissionResultCallback, which starts
                // the call.
                ConversationManager.getInstance().checkPermission(outer.itemView.getActivity(), outer.itemView.mConversationId, new PVMergeSingleIncomingPermissionResultCallback(this));
                return;
            } else {
                PermissionUtil2.permissionWarn(outer.itemView.getActivity(), outer.itemView.isVideoCall ? R.string.running_permission_camera : R.string.running_permission_record, null);
                return;
            }
        }
    }

}
