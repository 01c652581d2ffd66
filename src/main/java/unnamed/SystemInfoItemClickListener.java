/*
 * Handles list menu picks on a system info message. Item id 0 removes the invited member from the
 * message's conversation and reports through RemoveMemberCallback. Item id 1 sends a QR code
 * operation for the message's room code and reports through QrCodeOperateCallback. Both need a
 * network connection and show a failure toast without one, while a null item or any other id does
 * nothing.
 */
package unnamed;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.msg.views.MessageListSystemInfoItemView;
import com.zwfw.YueZhengYi.R;

/**
 * 删除成员或操作群二维码
 */
public class SystemInfoItemClickListener implements ListMenuDialog.ListItemClickListener {

    final MessageListSystemInfoItemView view;

    public SystemInfoItemClickListener(MessageListSystemInfoItemView messageListSystemInfoItemView) {
        this.view = messageListSystemInfoItemView;
    }

    @Override
    public void onListItemClick(ListItem listItem) {
        if (listItem != null) {
            switch (listItem.itemId) {
                case 0:
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showIconToast(R.string.group_member_delete_fail, 2);
                        return;
                    }
                    // The shared ContactDataUtil instance gets the current conversation before
                    // removeMember, whose call carries only the context, the member id and the
                    // callback.
                    ContactDataUtil.getInstance().setCurrentConversation(view.getMessageItem().getConversationId());
                    ContactDataUtil.getInstance().removeMember(view.getContext(), Long.valueOf(view.getMessageItem().getInviteMemberId()), new RemoveMemberCallback(this));
                    break;
                case 1:
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showIconToast(com.tencent.qmui.R.string.wording_no_network_text, 2);
                        return;
                    }
                    ContactEntity conversationItem = this.view.getConversationItem();
                    ConversationManager.getConversationService().OperateConversationQRCode(conversationItem.getConversation(), 1, view.getMessageItem().getRoomCode(), new QrCodeOperateCallback(this));
                    break;
                default:
                    break;
            }
        }
    }

}
