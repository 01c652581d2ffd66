/*
 * Joins the two user lookups started by LinkChatOpener.startChat, which hands the shared array and
 * this runnable to FirstUsersCallback and SecondUsersCallback and also runs it once itself. Once
 * both slots are set it merges them, drops the current vid from groups and checks the users with
 * ConversationManager. It then either asks for confirmation through a dialog or starts the
 * conversation task at once.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LinkChatUsersReadyRunnable implements Runnable {
    final LinkChatOpener owner;
    final User[][] usersHolder;

    LinkChatUsersReadyRunnable(final LinkChatOpener owner, final User[][] usersHolder) {
        this.owner = owner;
        this.usersHolder = usersHolder;
    }

    @Override
    public void run() {
        // Proceeds only once both user lookups have filled their slot
        if (this.usersHolder[0] != null && this.usersHolder[1] != null) {
            final int n = this.usersHolder[0].length + this.usersHolder[1].length;
            if (n <= 0) {
                this.owner.resultCallback.onError(-100, "invalid ids");
                return;
            }
            // A chat with exactly one user gets an empty title.
            if (n == 1) {
                this.owner.titleHolder.value = "";
            }
            final User[] array = new User[n];
            System.arraycopy(this.usersHolder[0], 0, array, 0, this.usersHolder[0].length);
            System.arraycopy(this.usersHolder[1], 0, array, this.usersHolder[0].length, this.usersHolder[1].length);
            // Clearing both slots makes any later run a no-op, so the conversation is set up at
            // most once.
            this.usersHolder[0] = null;
            this.usersHolder[1] = null;
            // In a group, leave out the current user; keep the first user if nobody else remains
            final List<Object> list = new ArrayList<Object>();
            final User[] array2 = array;
            for (int length = array2.length, i = 0; i < length; ++i) {
                final User user = array2[i];
                // Example: with users [A, B] where B's remote id equals getCurrentVid, only A is
                // kept; with the single user [B] nothing passes the length test and the fallback
                // below keeps B.
                if (array.length > 1 && AccountUtil.getCurrentVid() != user.getRemoteId()) {
                    list.add(user);
                }
            }
            if (list.size() <= 0) {
                list.add(array[0]);
            }
            final User[] toArray = new User[list.size()];
            list.toArray(toArray);
            // On failure checkUsersForChat is given InvalidIdsErrorRunnable to report invalid ids;
            // a false result opens nothing here.
            if (ConversationManager.checkUsersForChat(this.owner.context, ContactManager.convertUsers(Arrays.asList(toArray)), new InvalidIdsErrorRunnable(this))) {
                final Runnable startConversationTask = new CreateConversationTask(this, toArray);
                // A link message or more than one user needs confirmation first, and
                // ConfirmDialogCallback holds the task to run; onStartUI is called here only on
                // the direct path.
                if (this.owner.linkMessage != null || toArray.length > 1) {
                    OpenApiJsUtil.showOpenChatDialog(this.owner.context, toArray, this.owner.linkMessage, new ConfirmDialogCallback(this, startConversationTask));
                    return;
                }
                this.owner.resultCallback.onStartUI();
                startConversationTask.run();
            }
        }
    }
}
