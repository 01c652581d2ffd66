/*
 * Runs after a conversation with the chosen users has been created or fetched for forwarding
 * files. On error code 0 or 6 with a conversation that has info, it updates the conversation
 * store, forwards the files once for each user id, and then sends the held rich message once.
 * Otherwise it shows the hint text or a generic failure toast. The outer callback gets the same
 * result in both cases.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.util.List;

final class ForwardConversationResultCallback implements ICommonConversationOperateCallback {
    final MessageManager.ForwardOptions sendParams;
    final List userIds;
    final Context context;
    final ICommonConversationOperateCallback callback;

    ForwardConversationResultCallback(MessageManager.ForwardOptions sendParams, List userIds, Context context, ICommonConversationOperateCallback callback) {
        this.sendParams = sendParams;
        this.userIds = userIds;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback
    public void onResult(int err, Conversation conv, String hintStr) {
        Logger.w(MessageManager.TAG, "forwardFileMessageByLocalPath() users create conv erro:", Integer.valueOf(err));
        if ((err == 0 || err == 6) && conv != null && conv.getInfo() != null) {
            Conversation[] convs = {conv};
            ConversationManager.getInstance().updateConversations(convs);
            // The rich message is sent once after the files, not with each of them
            WwRichmessage.RichMessage richMessage = this.sendParams.getRichMessage();
            // Clearing the rich message on the shared options keeps it out of each
            // forwardFileByLocalPath call, and the options stay cleared afterwards.
            this.sendParams.setRichMessage(null);
            // Each user id is used as the remote id, so an empty list sends no files but still
            // sends the rich message.
            for (String remoteId : (List<String>) this.userIds) {
                MessageManager.getInstance().forwardFileByLocalPath(this.context, convs[0].getInfo().id, remoteId, false, this.sendParams);
            }
            if (richMessage != null) {
                MessageManager.sendRichMessage(convs[0].getInfo().id, richMessage, this.sendParams, null);
            }
        } else {
            // A null or empty hint falls back to the common create-failed text.
            ToastUtil.showText(TextUtils.isEmpty(hintStr) ? AppContext.getString(R.string.common_create_failed) : hintStr);
        }
        ICommonConversationOperateCallback iCommonConversationOperateCallback = this.callback;
        if (iCommonConversationOperateCallback != null) {
            iCommonConversationOperateCallback.onResult(err, conv, hintStr);
        }
    }
}
