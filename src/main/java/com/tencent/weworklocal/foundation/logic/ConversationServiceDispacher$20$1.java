/*
 * Final step of ConversationServiceDispacher$20: once fillSaasUserToLocalUsers finishes, it
 * reports the fill's result with the permission-check message and the checked users as an array.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;

class ConversationServiceDispacher$20$1 implements ICommonResultCallback {

    final ConversationServiceDispacher$20 this$1;
    final String val$errorText;
    final ArrayList val$checkedSaasUsers;

    ConversationServiceDispacher$20$1(ConversationServiceDispacher$20 outer, String errorText, ArrayList checkedSaasUsers) {
        this.this$1 = outer;
        this.val$errorText = errorText;
        this.val$checkedSaasUsers = checkedSaasUsers;
    }

    @Override
    public void onResult(int errCode) {
        // The code comes from the fill step, while the message comes from the permission check,
        // which had code 0 for this point to be reached.
        this.this$1.val$callback.onResult(errCode, this.val$errorText, User.convertList2Array(this.val$checkedSaasUsers));
    }
}
