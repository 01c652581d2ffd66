/*
 * Starts the call flow for an incoming merged single call item when the permission step reports
 * back. In a SaaS environment it first requests login with code 100 and continues in
 * PVMergeSingleIncomingPermissionCallback. Otherwise a true flag checks conversation permission
 * and starts the call on success, and a false flag shows a warning.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.zwfw.YueZhengYi.R;

public class PVMergeSingleIncomingCallListener extends PermissionUtil2.PermissionCallback {

    final MessageListPVMergeSingleIncomingItemView itemView;

    public PVMergeSingleIncomingCallListener(MessageListPVMergeSingleIncomingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(final boolean video) {
        if (AppContext.appConfig.isSaasEnvironment()) {
            LoginCallbacks.getInstance().requestLogin(itemView.getActivity(), 100, new PVMergeSingleIncomingPermissionCallback(this, video));
        } else if (video) {
            ConversationManager.getInstance().checkPermission(itemView.getActivity(), itemView.mConversationId, new PVMergeSingleIncomingCallResultCallback(this));
        } else {
            // Camera warning text for a video call, record warning text otherwise.
            int tip = itemView.isVideoCall ? R.string.running_permission_camera : R.string.running_permission_record;
            PermissionUtil2.permissionWarn(itemView.getActivity(), tip, null);
        }
    }
}
