/*
 * Adds selected users to a conversation once the preceding operation reports zero, using
 * pathProvider's conversation and chaining AddMemberFinishCallback, which finishes the activity on
 * success.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Collection;

public class SelectAddMembersCallback implements ICommonResultCallback {

    final CommonSelectActivity activity;
    final Conversation2 pathProvider;
    final Collection members;

    public SelectAddMembersCallback(CommonSelectActivity activity, Conversation2 pathProvider, Collection members) {
        this.activity = activity;
        this.pathProvider = pathProvider;
        this.members = members;
    }


    @Override
    public void onResult(int i) {
        if (i == 0) {
            // members must hold only User objects, since toArray into a User array fails on any
            // other element type.
            ConversationManager.addMembers(this.activity, this.pathProvider.getConversation(), (User[]) this.members.toArray(new User[0]), new AddMemberFinishCallback(this));
        }
    }
}
