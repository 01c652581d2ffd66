/*
 * Finishes a merge-forward once the target conversation operation reports back. It sends the
 * forward content into the conversation, or lets ConversationManager handle the error and show a
 * create-failed toast.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;

class MergeForwardCallback implements ICommonConversationOperateCallback {
    final MessageManager owner;
    final MessageNano forwardContent;
    final int forwardType;
    final ISendMessageCallback callback;
    final Context context;
    final User[] users;

    MergeForwardCallback(MessageManager owner, MessageNano forwardContent, int forwardType, ISendMessageCallback callback, Context context, User[] users) {
        this.owner = owner;
        this.forwardContent = forwardContent;
        this.forwardType = forwardType;
        this.callback = callback;
        this.context = context;
        this.users = users;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation, String errMsg) {
        Logger2.i(MessageManager.TAG, "mergeForwardMessage", "onResult", errorCode);
        // Code 6 is accepted alongside 0. Either code proceeds only if a conversation with
        // non-null info came back.
        if ((errorCode == 0 || errorCode == 6) &&
                conversation != null && conversation.getInfo() != null) {
            // Forward options are passed as null here. RichMergeForwardCallback passes its options
            // instead.
            MessageManager.sendForwardMessage(conversation, forwardContent,
                    forwardType, null, callback);
        } else {
            // The users go in an Object array after true. The create-failed toast appears only
            // when handleOperateError returns true.
            if (ConversationManager
                    .handleOperateError(context, errorCode, errMsg, new Object[]{true, users})) {
                ToastUtil.showToast(R.string.common_create_failed);
            }
        }
    }
}
