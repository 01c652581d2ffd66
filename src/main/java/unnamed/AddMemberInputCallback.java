/*
 * Sends text typed into an input dialog to a set of chosen contacts, then reports the outcome with
 * a progress indicator and toasts. The contacts are turned into two user arrays, one from
 * getWwUsers and one from getWxFriendUsers. The sendAsMessage flag picks the path: false sends to
 * both arrays through ContactSorter, true sends to the held conversation through
 * ConversationManager. Each path gets a callback that holds this object, so the callback can reach
 * the context and dismiss the progress.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.qmui.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Collection;

final class AddMemberInputCallback
implements InputDialogUtil.InputDialogCallback {
    final ContactItem[] contactItems;
    final Conversation conversation;
    final Context context;
    final boolean sendAsMessage;

    AddMemberInputCallback(ContactItem[] contactItemArray, Conversation conversation, Context context, boolean bl) {
        this.contactItems = contactItemArray;
        this.conversation = conversation;
        this.context = context;
        this.sendAsMessage = bl;
    }

    @Override
    public boolean onInputFinish(boolean bl, String string) {
        // Only a false bl leads to sending; the method returns true either way.
        if (!bl) {
            Collection<User> collection = ContactInfoFetcher.getWwUsers(AppContext.asList(this.contactItems));
            User[] userArray = collection.toArray(new User[AppContext.sizeOf(collection)]);
            collection = ContactInfoFetcher.getWxFriendUsers(AppContext.asList(this.contactItems));
            User[] userArray2 = collection.toArray(new User[AppContext.sizeOf(collection)]);
            // A null conversation stops both send paths before any progress is shown, so there is
            // nothing to dismiss. This holds even though the ContactSorter path does not use the
            // conversation.
            if (this.conversation == null) {
                Log.w("ConversationEngine", "showAddMemberConfirmDialog null conversation");
                ToastUtil.showToastText(AppContext.getString(R.string.send_failed));
                return true;
            }
            SuperActivity.showProgress(this.context, AppContext.getString(com.zwfw.YueZhengYi.R.string.sending));
            if (!this.sendAsMessage) {
                ContactSorter.getInstance().sendToUsers(AppContext.asList(userArray), AppContext.asList(userArray2), StringUtil.trim(string), null, new ConversationSendCallback(this));
            } else {
                ConversationManager.sendMessageToConversation(this.conversation, userArray, StringUtil.trimToNull(string), new ConversationSendResultCallback(this));
            }
        }
        return true;
    }
}
