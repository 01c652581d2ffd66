/*
 * Handles a GetUserByIdWithScene result, as its log text names it. Each returned saas user is
 * attached to the local user in the checked list whose saasVid matches that saas user's remoteId,
 * and the error code is then reported to the optional callback. It holds no dispatcher reference,
 * only the list and the callback given at construction.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

import java.util.ArrayList;

import unnamed.Logger2;

final class ConversationServiceDispacher$21 implements IGetUserByIdCallback {

    final ArrayList val$checkedSaasUsers;
    final ICommonResultCallback val$callback;

    ConversationServiceDispacher$21(ArrayList checkedSaasUsers, ICommonResultCallback callback) {
        this.val$checkedSaasUsers = checkedSaasUsers;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int nErrCode, com.tencent.wework.foundation.model.User[] users) {
        Object[] logArgs = new Object[4];
        logArgs[0] = "GetUserByIdWithScene errCode : ";
        // Declared early and reused as the counter of the outer loop below.
        int index = 0;
        logArgs[1] = Integer.valueOf(nErrCode);
        logArgs[2] = " saasUsers : ";
        Object usersCount;
        if(users == null) {
            usersCount = "null";
        } else {
            usersCount = Integer.valueOf(users.length);
        }

        logArgs[3] = usersCount;
        Logger2.i("ConversationServiceDispacher", logArgs);
        // A null array or nonzero code skips matching, but the callback below still gets the code.
        if(nErrCode == 0 && users != null) {
            final com.tencent.wework.foundation.model.User[] saasUsers = users;
            int length = saasUsers.length;

            // attach each returned saas user to the local user with the matching saas vid
            for (; index < length; ++index) {
                com.tencent.wework.foundation.model.User tmpSaasUser = saasUsers[index];
                // The inner search stops at the first match, so each saas user is attached to at
                // most one local user. Local users with no match are left as they were.
                for (com.tencent.weworklocal.foundation.model.User tmpLocalUser : (ArrayList<com.tencent.weworklocal.foundation.model.User>) val$checkedSaasUsers) {
                    // Example: saas users with remoteId 7 and 9 and a local user with saasVid 9;
                    // only the second saas user is set on that local user.
                    if (tmpLocalUser.getInfo().saasVid == tmpSaasUser.getInfo().remoteId) {
                        tmpLocalUser.setSaasUser(tmpSaasUser);
                        break;
                    }

                }

            }
        }

        // A null callback is allowed; the matching above still takes effect on the shared list.
        if(val$callback != null) {
            val$callback.onResult(nErrCode);
        }

    }
}
