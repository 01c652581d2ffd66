/*
 * Forwards a user search result from the com.tencent.wework callback to the weworklocal
 * val$callback, converting it with toLocalSearchUserResult and keeping the error code.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.search.SearchUserResult;

class ConversationServiceDispacher$58 implements ISearchUserCallback {
    final /* synthetic */ ConversationServiceDispacher this$0;
    final /* synthetic */ com.tencent.weworklocal.foundation.callback.ISearchUserCallback val$callback;

    ConversationServiceDispacher$58(ConversationServiceDispacher conversationServiceDispacher, com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback) {
        this.this$0 = conversationServiceDispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, SearchUserResult result) {
        // val$callback is called without a null check, so it must be non-null; a null result
        // reaches it as null.
        this.val$callback.onResult(errorCode, result != null ? result.toLocalSearchUserResult() : null);
    }
}
