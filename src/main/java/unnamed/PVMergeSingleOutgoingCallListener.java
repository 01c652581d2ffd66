/*
 * Starts the call flow for an outgoing merged single call item when the permission step reports
 * back. In a SaaS environment login is requested with code 100 and handled by
 * PVMergeSingleOutgoingPermissionCallback. Otherwise a true flag checks conversation permission
 * and PVMergeSingleOutgoingSaveCallback starts the call, and a false flag shows a warning.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.zwfw.YueZhengYi.R;

public class PVMergeSingleOutgoingCallListener extends PermissionUtil2.PermissionCallback {

    final MessageListPVMergeSingleOutgoingItemView itemView;

    public PVMergeSingleOutgoingCallListener(MessageListPVMergeSingleOutgoingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(final boolean video) {
        if (AppContext.appConfig.isSaasEnvironment()) {
            LoginCallbacks.getInstance().requestLogin(itemView.getActivity(), 100, new PVMergeSingleOutgoingPermissionCallback(this, video));
        } else if (video) {
            ConversationManager.getInstance().checkPermission(itemView.getActivity(), itemView.mConversationId, new PVMergeSingleOutgoingSaveCallback(this));
        } else {
            // Camera warning text for a video call, record warning text otherwise.
            int tip = itemView.isVideoCall ? R.string.running_permission_camera : R.string.running_permission_record;
            PermissionUtil2.permissionWarn(itemView.getActivity(), tip, null);
        }
    }
}
