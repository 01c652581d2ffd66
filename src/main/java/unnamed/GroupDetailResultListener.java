/*
 * Logs the chat-entry errCode for the group-detail view and passes the code, the message and the
 * captured users to ConversationManager.handleEnterResult.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.views.MessageReceiptionGroupDetailView;
import com.tencent.weworklocal.foundation.model.User;

public class GroupDetailResultListener implements MessageListActivity.OnResultListener {
    final MessageReceiptionGroupDetailView view;
    final User[] gUserIds;

    public GroupDetailResultListener(final MessageReceiptionGroupDetailView view, final User[] gUserIds) {
        this.view = view;
        this.gUserIds = gUserIds;
    }

    @Override
    public void onResult(int errCode, String msg) {
        LogUtil.d("MessageReceiptionGroupDetailView", "onClick", "onResult", errCode);
        // gUserIds is the array captured when the listener was built, not one read from the view
        // at result time.
        ConversationManager.handleEnterResult(view.getContext(), errCode, msg, true, gUserIds);
    }
}
