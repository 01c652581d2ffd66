/*
 * Joins the two user lookups started by EnterpriseChatOpener.startChat. ContactUsersCallback and
 * MemberUsersCallback fill slot 0 and slot 1 of the shared array and each runs this, and startChat
 * runs it once more itself. When both slots are set it merges them, checks the users with
 * ConversationManager and opens the chat.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Arrays;

class ChatUsersReadyRunnable implements Runnable {
    final EnterpriseChatOpener owner;
    final User[][] usersHolder;

    ChatUsersReadyRunnable(EnterpriseChatOpener owner, User[][] usersHolder) {
        this.owner = owner;
        this.usersHolder = usersHolder;
    }

    @Override
    public void run() {
        // Proceeds only once both user lookups have filled their slot
        if (usersHolder[0] != null && usersHolder[1] != null) {
            int i = usersHolder[0].length + usersHolder[1].length;
            if (i <= 0) {
                owner.resultCallback.onError(-100, "invalid ids");
                return;
            }

            // A chat with exactly one user gets an empty title.
            if (i == 1) {
                (owner).titleHolder.value = "";
            }

            User[] usersArray = new User[i];
            System.arraycopy(usersHolder[0], 0, usersArray, 0, usersHolder[0].length);
            System.arraycopy(usersHolder[1], 0, usersArray, usersHolder[0].length, usersHolder[1].length);
            // Clearing both slots makes any later run a no-op, so the chat is opened at most once.
            usersHolder[0] = null;
            usersHolder[1] = null;

            // A false result from canStartChat ends the flow with the same invalid-ids error as an
            // empty merge.
            if (!ConversationManager.canStartChat(owner.context, ContactManager.convertUsers(Arrays.asList(usersArray)))) {
                owner.resultCallback.onError(-100, "invalid ids");
                return;
            }

            owner.resultCallback.onStartUI();
            MessageListActivity.startActivityByUser(owner.titleHolder.value, usersArray, 0L, new ChatStartResultListener(this), 1);
        }
    }
}
