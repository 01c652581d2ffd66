/*
 * Handles a chat-permission result for a list of users. On success it picks the checked users out
 * of the originals and adds saas users from the originals with addSaasUserToList. It then fills
 * saas user objects into that list, and ConversationServiceDispacher$20$1 reports the outcome. On
 * failure the caller gets the code, the message and an empty user array.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;

import unnamed.Logger2;

class ConversationServiceDispacher$20 implements ICheckChatPermissionCallback {

    final ConversationServiceDispacher this$0;
    final User[] val$originalUsers;
    final ICheckChatPermissionCallback val$callback;

    ConversationServiceDispacher$20(ConversationServiceDispacher dispacher,
                                    User[] original, ICheckChatPermissionCallback callback) {
        this.this$0 = dispacher;
        this.val$originalUsers = original;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, String errMsg, User[] users) {
        Logger2.i("ConversationServiceDispacher", "convertUsersAndCheckChatPermission()", errCode, errMsg, users == null?"null":Integer.valueOf(users.length));
        if(errCode == 0) {
            // The list built here is shared by the next two steps and then handed to the final
            // callback.
            ArrayList checkedSaasUsers = this.this$0.findCheckedOriginalUsers(users, this.val$originalUsers);
            // Runs before the fill, since the fill works only on what the list holds at that time.
            this.this$0.addSaasUserToList(checkedSaasUsers, this.val$originalUsers);
            Logger2.i("ConversationServiceDispacher", "checkedSaasUsers nums : ", Integer.valueOf(checkedSaasUsers.size()));
            ConversationServiceDispacher.fillSaasUserToLocalUsers(checkedSaasUsers,
                    new ConversationServiceDispacher$20$1(this, errMsg, checkedSaasUsers));
        } else {
            // An empty array rather than null is returned, so callers can iterate without a null
            // check.
            this.val$callback.onResult(errCode, errMsg, new User[0]);
        }
    }
}
