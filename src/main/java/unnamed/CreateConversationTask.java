/*
 * Shows a loading dialog and asks ConversationManager to create or enter a conversation for the
 * given users, with the title, chat type and other settings of the owner's owner. The dialog shows
 * the enter-conversation text for at most one user and the create text otherwise.
 */
package unnamed;

import android.app.Dialog;

import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

class CreateConversationTask implements Runnable {
    final LinkChatUsersReadyRunnable owner;
    final User[] users;

    CreateConversationTask(LinkChatUsersReadyRunnable owner, User[] users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtil2.createLoadingDialog(this.owner.owner.context, AppContext.getString(this.users.length <= 1 ? R.string.js_chat_enter_conv : R.string.js_chat_creat_conv));
        dialog.show();
        // The dialog closes after 1000 ms whatever the creation result, because dismissal is not
        // tied to ConversationResultCallback.
        ThreadUtil2.runOnMainThread(new DismissDialogTask(this, dialog), 1000);
        ConversationManager.getInstance().createConversation(this.owner.owner.title, this.users, 0, new ConversationResultCallback(this), true, this.owner.owner.customUserList, this.owner.owner.sendLink, this.owner.owner.singleUser, this.owner.owner.chatType, this.owner.owner.extraIds);
    }
}
