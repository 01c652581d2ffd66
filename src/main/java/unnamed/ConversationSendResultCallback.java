/*
 * Completion callback for the conversation send path of AddMemberInputCallback. It closes the
 * progress on the parent's context, then toasts the outcome.
 */
package unnamed;

import com.tencent.qmui.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class ConversationSendResultCallback
implements ICommonConversationOperateCallback {
    final AddMemberInputCallback parent;

    ConversationSendResultCallback(AddMemberInputCallback addMemberInputCallback) {
        this.parent = addMemberInputCallback;
    }

    @Override
    public void onResult(int n, Conversation conversation, String string) {
        SuperActivity.dismissProgress(this.parent.context);
        // Only code 0 counts as sent here, so a 47 that the other send callback accepts shows the
        // failure text.
        if (n != 0) {
            ToastUtil.showToastText(AppContext.getString(R.string.send_failed));
        } else {
            ToastUtil.showToastRes(com.zwfw.YueZhengYi.R.string.has_sent);
        }
    }
}
