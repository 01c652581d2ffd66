/*
 * Starts a call for the item picked in the call chooser. Item 1 means voice, and any other id
 * means video. When the parent was built for video, it opens a contact picker so the user selects
 * participants. Otherwise it calls the conversation members at once. Both paths first ask
 * VoipManager.canStartCall and stop if it refuses.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class VoipItemClickHandler implements OnConversationEventListener.ListItemClickListener {
    final VoipCallResultHandler parentHandler;

    VoipItemClickHandler(VoipCallResultHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        if (dialogItem == null) {
            return;
        }

        boolean isCallVideo;
        // For example, itemId 1 gives isCallVideo false, while 0 or 2 give true.
        if (dialogItem.itemId == 1) {
            isCallVideo = false;
        } else {
            isCallVideo = true;
        }

        Set<Conversation2.ConversationMember> members = ConversationManager.getInstance().getMembers(MessageListFragment.getConversationId(parentHandler.fragment));
        Conversation2 conversation = ConversationManager.getInstance().getConversation(MessageListFragment.getConversationId(parentHandler.fragment));
        // Without a conversation there is no remote id to call, so the click ends here.
        if (conversation == null) {
            return;
        }
        long chatId = conversation.getRemoteId();

        if (parentHandler.isVideo) {
            boolean withSecret = VoipHelper.isSecretConversation(MessageListFragment.getConversationId(parentHandler.fragment));
            int selectedVideoFlag;
            if (isCallVideo) {
                selectedVideoFlag = 10;
            } else {
                selectedVideoFlag = 11;
            }
            // Secret conversations are checked with code 5 and others with code 1. Flag 10 goes
            // with a video choice and 11 with a voice choice.
            if (!VoipManager.canStartCall(withSecret ? 5 : 1)) {
                return;
            }
            ContactPickerResult.openContactPicker(parentHandler.fragment.getActivity(), 115, MessageListFragment.getConversationId(parentHandler.fragment), isCallVideo, false, withSecret, selectedVideoFlag);
        } else {
            List<Object> sessionWithoutSelf = new ArrayList<>();
            for (Conversation2.ConversationMember member : members) {
                if (member.getMemberId() != AccountUtil.getCurrentVid()) {
                    sessionWithoutSelf.add(member.getUser());
                }
            }
            List<Long> userIds = new ArrayList<>();
            int checkSaasLoginWithSence = 0;
            // The userIds list includes every member, the current user among them. Any member
            // whose isWeixinXidUser is true switches the check code from 1 to 2.
            for (Conversation2.ConversationMember member : members) {
                userIds.add(member.getMemberId());
                if (member.getUser().isWeixinXidUser()) {
                    checkSaasLoginWithSence = 1;
                }
            }
            if (VoipManager.canStartCall(checkSaasLoginWithSence != 0 ? 2 : 1)) {
                // startingCall is true only for the duration of the startCall invocation.
                VoipCallParamUtil.startingCall = true;
                VoipManager.getInstance().startCall(parentHandler.fragment.getActivity(), chatId, VoipCallParamUtil.buildCallParam(parentHandler.isVideo, isCallVideo, VoipUtil_EmRemoteCtrl.NO), parentHandler.isVideo, userIds);
                VoipCallParamUtil.startingCall = false;
            }
        }
    }
}
