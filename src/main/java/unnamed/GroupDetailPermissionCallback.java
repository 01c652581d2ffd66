/*
 * Sorts the chat-permission result for the group-detail view by errCode into three outcomes: a
 * no-permission page, a direct chat start, or a tip dialog. The dialog's confirm flag decides
 * whether the chat can still start from it.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageReceiptionGroupDetailView;
import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * 检查聊天权限后的回调
 */
public class GroupDetailPermissionCallback implements ICheckChatPermissionCallback {
    final MessageReceiptionGroupDetailView view;

    public GroupDetailPermissionCallback(MessageReceiptionGroupDetailView view) {
        this.view = view;
    }

    @Override
    public void onResult(int errCode, String tipMsg, User[] notMemberList) {
        LogUtil.d("MessageReceiptionGroupDetailView", "checkChatPermission()", errCode, tipMsg, notMemberList == null ? "null" : notMemberList.length);
        // Code 10006 is checked before success; every other nonzero code falls to the final,
        // tip-only branch.
        if (errCode == 10006) {
            ContactNavigator.handleNoPermission(view.getContext());
        } else if (errCode == 0) {
            // On success, an empty tipMsg leaves nothing to show, so the chat starts at once with
            // notMemberList.
            if (StringUtil.isEmpty(tipMsg)) {
                MessageReceiptionGroupDetailView.startChat(view, notMemberList);
            } else {
                // 有提示语时先弹框，确认后再进入
                MessageReceiptionGroupDetailView.showChatTipDialog(view, tipMsg, notMemberList, true);
            }
        } else {
            // 不允许进入，仅提示
            MessageReceiptionGroupDetailView.showChatTipDialog(view, tipMsg, notMemberList, false);
        }
    }
}
