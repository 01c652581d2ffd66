/*
 * Callback for the serial forward send. Before the network step, it starts the sensitive-word
 * check that decides whether the native callback gets 0 or 1. After the send, it refreshes the
 * message, shows mute toasts, updates the conversation's last message and hands the result on.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

final class ForwardSendCallback implements ILocalSendMessageCallback {
    /**
     * Gets the file-check progress relayed by ForwardNetCallback. This is separate from callback,
     * which receives onResult and onProgress directly.
     */
    final ISendMessageCallback progressCallback;
    final Message message;
    final Conversation conversation;
    final MessageManager.ForwardOptions options;
    final ISendMessageCallback callback;

    ForwardSendCallback(ISendMessageCallback callback, Message message, Conversation conversation, MessageManager.ForwardOptions options, ISendMessageCallback progressCallback) {
        this.callback = callback;
        this.message = message;
        this.conversation = conversation;
        this.options = options;
        this.progressCallback = progressCallback;
    }

    @Override
    public void onBeforeNet(int errorCode, Conversation c, Message m, final CommonNativeCallback callback) {
        Logger2.i(MessageManager.TAG, "onBeforeNet, errorCode: " + errorCode + ", message: " + message);
        // The check runs on this.message, the message being forwarded, not on m. The native
        // callback is kept in the check so that later steps can answer it.
        MessageManager.getInstance().CheckMessageMatchSensitiveWords(message.getInfo(), new SensitiveWordCheckCallback(this, callback, c));
    }

    @Override
    public void onResult(int errorCode, Conversation c, Message m) {
        Logger2.i(MessageManager.TAG, "doSendMessageSerial()->onResult:", errorCode);
        // The message info is refreshed before it is used. Any throwable is swallowed so the
        // result still reaches callback.
        if (m != null) {
            try {
                m.requestInfo();
            } catch (Throwable ignored) {
            }
        }

        switch (errorCode) {
            // whole group is muted
            case 27:
                // The toast wording depends on whether the contact sorter reports more than one
                // admin.
                ToastUtil.showToast(ContactSorter.getInstance().hasMultiAdmin() ?
                        R.string.group_mgr_send_message_failed_for_forbidden_all_multi_admin
                        : R.string.group_mgr_send_message_failed_for_forbidden_all);
                break;
            // sender is muted
            case 28:
                ToastUtil.showToast(ContactSorter.getInstance().hasMultiAdmin() ?
                        R.string.group_mgr_send_message_failed_for_forbidden_person_multi_admin
                        : R.string.group_mgr_send_message_failed_for_forbidden_person);
                break;
            default:
                break;
        }
        // The last message is updated only for a successful send where both message and
        // conversation are present.
        if (errorCode == 0 && m != null && c != null) {
            ConversationUpdater.updateLastMessage(c, m);
        }
        if (callback != null) {
            callback.onResult(errorCode, c, m);
        }
    }

    @Override
    public void onProgress(Message message, long now, long total) {
        if (callback != null) {
            callback.onProgress(message, now, total);
        }
    }
}
