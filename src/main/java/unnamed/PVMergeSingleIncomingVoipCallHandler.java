/*
 * Acts on the result of a permission query for a call from an incoming merged single item. Results
 * 1 and 2 open the apply and deny dialogs. Any other value tries to start a call after a chain of
 * checks: whether the conversation is external while open contacts are closed, whether the member
 * list and conversation id are valid, whether the conversation lookup succeeds, and whether a call
 * is already running. The account type passed on depends on whether any chosen member passes
 * User.isWeixinXidUser.
 */
package unnamed;

import android.app.Activity;

import com.tencent.qmui.R;
import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PVMergeSingleIncomingVoipCallHandler implements PermissionResultListener {

    final MessageListPVMergeSingleIncomingItemView itemView;
    /**
     * Raw set; each element is cast to Conversation2.ConversationMember, so an element of any
     * other type throws ClassCastException.
     */
    final Set selectedUsers;
    final boolean isVideoCall;

    public PVMergeSingleIncomingVoipCallHandler(MessageListPVMergeSingleIncomingItemView itemView, Set selectedUsers, boolean isVideoCall) {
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
            // External conversations are stopped here when open contacts are closed; a confirm
            // dialog is shown and no call starts.
            if (ConversationManager.getInstance().isExternal(itemView.mConversationId)
                    && CorpAccountHelper.isOpenContactsClosed()) {
                String message = AppContext.getString(R.string.voip_message_send_in_open_contacts_closed);
                DialogUtil2.showConfirmDialog(itemView.getContext(), message, null, AppContext.getString(R.string.common_ok), null, null);
                return;
            }

            List<Long> callerUserIds = new ArrayList<Long>();
            boolean containWxUser = false;

            // Collects each member id in set iteration order; a single xid user is enough to set
            // containWxUser.
            for (Object item : selectedUsers) {
                Conversation2.ConversationMember member = (Conversation2.ConversationMember) item;
                callerUserIds.add(member.getMemberId());

                if (User.isWeixinXidUser(member.getMemberId())) {
                    containWxUser = true;
                }
            }

            // An empty selection or a conversation id of zero or below logs, toasts a failure and
            // returns before any call.
            if (itemView.mConversationId <= 0 || callerUserIds.size() <= 0) {
                Logger2.w("MessageListBaseItemView", "WARNING: handlerVoipCall() invlaid parameters!",
                        itemView.mConversationId,
                        callerUserIds.size());
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.pvmerge_call_failed);

                return;
            }

            Conversation2 convItem = ConversationManager.getInstance().getConversation(itemView.mConversationId);

            if (convItem == null) {

                Logger2.w("MessageListBaseItemView", "WARNING: handlerVoipCall() invlaid convItem!",
                        itemView.mConversationId);
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.pvmerge_call_failed);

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
