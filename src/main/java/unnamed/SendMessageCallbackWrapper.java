/*
 * Wraps a send callback. It passes progress through unchanged, and on the result it refreshes the
 * message info, shows mute toasts for group-wide or per-sender muting, updates the conversation's
 * last message after a successful send and forwards the result. A null inner callback makes both
 * methods do nothing beyond these side effects.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

final class SendMessageCallbackWrapper implements ISendMessageCallback {
    final ISendMessageCallback callback;

    SendMessageCallbackWrapper(ISendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(Message message, long now, long total) {
        if (callback != null) {
            callback.onProgress(message, now, total);
        }
    }

    @Override
    public void onResult(int errorCode, Conversation c, Message m) {
        Logger2.i(MessageManager.TAG, "doSendMessage()->onResult:", errorCode);
        // The refresh happens before the last-message update. Any throwable is swallowed so the
        // result is still delivered.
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
        // The last message is updated only on code 0 with both conversation and message present.
        if (errorCode == 0 && m != null && c != null) {
            ConversationUpdater.updateLastMessage(c, m);
        }
        if (callback != null) {
            callback.onResult(errorCode, c, m);
        }
    }
}
