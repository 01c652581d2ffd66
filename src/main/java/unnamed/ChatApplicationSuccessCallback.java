/*
 * Handles the reply to approving a chat application; on success, failedType 0, it shows a toast,
 * marks the requester's vid as a favourite contact, relabels the operate button and sets the
 * view's approved flag.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListChatApplicationView;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.zwfw.YueZhengYi.R;

public class ChatApplicationSuccessCallback implements ISuccessCallback {
    final MessageListChatApplicationView itemView;

    public ChatApplicationSuccessCallback(MessageListChatApplicationView messageListChatApplicationView) {
        this.itemView = messageListChatApplicationView;
    }

    @Override
    public void onResult(int failedType) {
        // Re-enabled before the check, so a failed approval leaves the button usable for another
        // try.
        this.itemView.operateView.setEnabled(true);
        if (failedType == 0) {
            ToastUtil.showToast(R.string.apply_chat_with_you_approve_toast, 0);
            this.itemView.contactCache.setContactFavorite(this.itemView.vid);
            this.itemView.operateView.setText(R.string.apply_chat_with_you_approved);
            this.itemView.approved = true;
        }
    }
}
