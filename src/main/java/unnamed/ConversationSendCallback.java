/*
 * Completion callback for the ContactSorter send started by AddMemberInputCallback. It dismisses
 * the progress on the parent's context, then shows a sent or failed toast.
 */
package unnamed;

import com.tencent.qmui.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class ConversationSendCallback
implements ICommonConversationOperateCallback {
    final AddMemberInputCallback parent;

    ConversationSendCallback(AddMemberInputCallback addMemberInputCallback) {
        this.parent = addMemberInputCallback;
    }

    @Override
    public void onResult(int n, Conversation conversation, String string) {
        SuperActivity.dismissProgress(this.parent.context);
        // Codes 0 and 47 both count as sent, and any other code shows the failure text.
        if (n != 0 && n != 47) {
            ToastUtil.showToastMessage(AppContext.getString(R.string.send_failed));
        } else {
            ToastUtil.showToastRes(com.zwfw.YueZhengYi.R.string.has_sent);
        }
    }
}
