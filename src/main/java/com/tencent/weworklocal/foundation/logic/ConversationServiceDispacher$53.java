/*
 * Relays a SaaS user-search result to an optional local ISearchUserCallback2 held as
 * userFullCallback, converting it with toLocalSearchUserResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.search.SearchUserResult;

class ConversationServiceDispacher$53 implements ISearchUserCallback2 {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userFullCallback;

    ConversationServiceDispacher$53(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userFullCallback) {
        this.dispatcher = dispatcher;
        this.userFullCallback = userFullCallback;
    }

    /**
     * With no userFullCallback set, the result is dropped; a null searchUserResult is not
     * converted and arrives as null, beside the unchanged code and message.
     */
    @Override
    public void onResult(int errorCode, String errorMessage, SearchUserResult searchUserResult) {
        if (this.userFullCallback != null) {
            this.userFullCallback.onResult(errorCode, errorMessage, searchUserResult != null ? searchUserResult.toLocalSearchUserResult() : null);
        }
    }
}
