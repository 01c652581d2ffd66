/*
 * Receives the outcome of MessageListActivity.startActivityByUser for ChatUsersReadyRunnable and
 * reports it through the enterprise chat opener's result callback, then passes it on to
 * ConversationManager.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;

class ChatStartResultListener implements MessageListActivity.StartResultCallback {
    final ChatUsersReadyRunnable owner;

    ChatStartResultListener(ChatUsersReadyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, String message) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "startActivityByUser", resultCode, message);
        (owner.owner.resultCallback).onCompleteUI();
        // Codes 0 and 6 both count as success; every other code goes to onError unchanged, and
        // onCompleteUI has already run either way.
        if (resultCode == 0 || resultCode == 6) {
            (owner.owner.resultCallback).onDone(0L);
        }
        else {
            (owner.owner.resultCallback).onError(resultCode, "open fail");
        }

        ConversationManager.notifyChatResult(owner.owner.context, resultCode, message, new Object[] {
            Boolean.valueOf(true)
        });
    }
}
