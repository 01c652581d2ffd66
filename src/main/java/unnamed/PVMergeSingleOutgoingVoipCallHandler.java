/*
 * Acts on the result of a permission query for a call from an outgoing merged single item. Results
 * 1 and 2 open the apply and deny dialogs. Any other value tries to start a call after a chain of
 * checks. External conversations face two gates, and then the member list, the conversation id,
 * the conversation lookup and any running call are checked. The account type passed to VoipManager
 * depends on whether any chosen member's User is an xid user.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PVMergeSingleOutgoingVoipCallHandler implements PermissionResultListener {

    final MessageListPVMergeSingleOutgoingItemView itemView;
    /**
     * Raw set; each element is cast to Conversation2.ConversationMember, so an element of any
     * other type throws ClassCastException.
     */
    final Set selectedUsers;
    final boolean isVideoCall;

    public PVMergeSingleOutgoingVoipCallHandler(MessageListPVMergeSingleOutgoingItemView itemView, Set selectedUsers, boolean isVideoCall) {
        this.itemView = itemView;
        this.selectedUsers = selectedUsers;
        this.isVideoCall = isVideoCall;
    }

    @Override
    public void onResult(int result) {
        if (result == 1) {
            MessageRuleHelper.showMessageApplyDialogByCid(itemView.getActivity(), itemView.mConversationId);
        } else if (result == 2) {
            MessageRuleHelper.showMessageDenyDialogByCid(itemView.getActivity(), itemView.mConversationId);
        } else {
            // First gate for external conversations: when the corp does not allow outside friends,
            // a confirm dialog with its own text is shown and no call starts.
            if (ConversationManager.getInstance()
                    .isExternal(itemView.mConversationId)
                    && !CorpAccountHelper.isCorpAllowOutFriend()) {
                String message = AppContext.getString(R.string.voip_message_send_in_open_contacts_persion_closed_v2);
                DialogUtil2.showConfirmDialog(itemView.getContext(), message, null, AppContext.getString(com.tencent.qmui.R.string.common_ok), null,
                        null);
                return;
            }

            // Second gate for external conversations, reached only if the first passed: open
            // contacts being closed also ends the flow with a confirm dialog.
            if (ConversationManager.getInstance()
                    .isExternal(itemView.mConversationId)
                    && CorpAccountHelper.isOpenContactsClosed()) {
                String message = AppContext.getString(com.tencent.qmui.R.string.voip_message_send_in_open_contacts_closed);
                DialogUtil2.showConfirmDialog(itemView.getContext(), message, null, AppContext.getString(com.tencent.qmui.R.string.common_ok), null,
                        null);
                return;
            }

            List<Long> callerUserIds = new ArrayList<Long>();
            boolean containWxUser = false;

            // Collects each member id in set order; one member whose User is an xid user is enough
            // to set containWxUser.
            for (Object o : selectedUsers) {
                Conversation2.ConversationMember item = (Conversation2.ConversationMember) o;
                callerUserIds.add(item.getMemberId());
                // Here the xid check is made on the member's User object, while the incoming
                // handler passes the member id to a static check.
                if (item.getUser().isWeixinXidUser()) {
                    containWxUser = true;
                }
            }

            // An empty selection or a conversation id of zero or below logs, toasts a failure and
            // returns before any call.
            if (itemView.mConversationId <= 0 || callerUserIds.size() <= 0) {
                Logger2.w("MessageListBaseItemView",
                        "WARNING: handlerVoipCall() invlaid parameters!",
                        itemView.mConversationId,
                        callerUserIds.size());
                ToastUtil.showToast(R.string.pvmerge_call_failed);
                return;
            }

            Conversation2 convItem = ConversationManager.getInstance().getConversation(itemView.mConversationId);

            if (convItem == null) {
                Logger2.w("MessageListBaseItemView",
                        "WARNING: handlerVoipCall() invlaid convItem!",
                        itemView.mConversationId);
                ToastUtil.showToast(R.string.pvmerge_call_failed);
                return;
            }

            // Returns quietly if a call is already in progress.
            if (VoipCallParamUtil.isCalling((Activity) itemView.getContext())) {
                return;
            }

            // 2 when a WeChat user takes part in the call, else 1
            int accountType = 1;

            if (containWxUser) {
                accountType = 2;
            }

            // The call starts only if VoipManager allows this account type; isVideoCall goes into
            // the call parameters and the collected member ids are passed as the user list.
            if (VoipManager.canStartCall(accountType)) {
                VoipManager.getInstance().startCall((Activity) itemView.getContext(), convItem.getRemoteId(),
                        VoipCallParamUtil.buildCallParam(false, isVideoCall, VoipUtil_EmRemoteCtrl.NO), false, callerUserIds);
            }
        }
    }
}
