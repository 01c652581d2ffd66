/*
 * Receives the outcome of creating or entering a conversation and reports it through the result
 * callback reached through the task's owner chain. onCompleteUI is reported first for every
 * outcome.
 */
package unnamed;

import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class ConversationResultCallback implements ICommonConversationOperateCallback {
    final CreateConversationTask task;

    ConversationResultCallback(CreateConversationTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int flag, Conversation info, String error) {
        Logger2.d("OpenApiJsUtil", "forwardMessage", Integer.valueOf(flag), "member count", info == null ? null : Integer.valueOf(info.getMemberCount()), "errMsg", error);
        this.task.owner.owner.resultCallback.onCompleteUI();
        // Flags 0 and 6 count as success only when the conversation and its info are both present.
        // Anything else goes to the error branch.
        if ((flag == 0 || flag == 6) && info != null && info.getInfo() != null) {
            Conversation[] conversations = new Conversation[1];
            conversations[0] = info;
            ConversationManager.getInstance().updateConversations(conversations);
            long conversationId = info.getId();
            // The message list opens only when there is no link message. onDone is posted in
            // either case, and both tasks run 1500 ms later on the main thread.
            if (this.task.owner.owner.linkMessage == null) {
                ThreadUtil2.runOnMainThread(new OpenMessageListTask(this, conversationId), 1500);
            }
            ThreadUtil2.runOnMainThread(new NotifyDoneTask(this, conversationId), 1500);
        } else if (ConversationManager.shouldShowDefaultError(this.task.owner.owner.context, flag, error, new Object[]{Boolean.valueOf(true), this.task.users})) {
            ToastUtil.show(R.string.common_create_failed);
            this.task.owner.owner.resultCallback.onError(flag, "open fail");
        }
    }
}
