/*
 * Finishes a rich merge-forward once the target conversation is ready. It flags in the options
 * whether a rich message is present, sends the forward content with those options, then sends the
 * rich message to the conversation's id. On failure, ConversationManager handles the error.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class RichMergeForwardCallback implements ICommonConversationOperateCallback {
    final MessageManager.ForwardOptions options;
    final MessageNano forwardContent;
    final int forwardType;
    final ISendMessageCallback callback;
    final Context context;
    final User[] users;

    RichMergeForwardCallback(MessageManager.ForwardOptions options, MessageNano forwardContent, int forwardType, ISendMessageCallback callback, Context context, User[] users) {
        this.options = options;
        this.forwardContent = forwardContent;
        this.forwardType = forwardType;
        this.callback = callback;
        this.context = context;
        this.users = users;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation, String errMsg) {
        // Despite its name, this holds the rich message taken from the options, not the options
        // themselves.
        WwRichmessage.RichMessage effectiveOptions = null;
        boolean hasRichMessage = false;
        Logger2.i(MessageManager.TAG, "mergeForwardMessage", "onResult", errorCode);
        if ((errorCode == 0 || errorCode == 6) && conversation != null && conversation.getInfo() != null) {
            // With null options, nothing is flagged and the rich message stays null.
            // sendRichMessage still runs with null values.
            if (this.options != null) {
                effectiveOptions = this.options.getRichMessage();
                MessageManager.ForwardOptions forwardOptions = this.options;
                if (effectiveOptions != null) {
                    hasRichMessage = true;
                }
                // The flag is written before both sends, so each of them sees the updated options.
                forwardOptions.setHasRichMessage(hasRichMessage);
            }
            MessageManager.sendForwardMessage(conversation, this.forwardContent,
                    this.forwardType, this.options, this.callback);
            // Runs after the forward send has been started, and no callback is passed for it here.
            MessageManager.sendRichMessage(
                    conversation.getInfo().id,
                    effectiveOptions,
                    this.options,
                    null);
        } else if (ConversationManager.handleOperateError(this.context, errorCode, errMsg, new Object[]{true, this.users})) {
            // This toast is shown only when handleOperateError returns true.
            ToastUtil.showToast(R.string.common_create_failed);
        }
    }
}
