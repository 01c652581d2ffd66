/*
 * Forwards a SaaS user-search result to an optional local ISearchUserCallback2 after converting it
 * with toLocalSearchUserResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.search.SearchUserResult;

class ConversationServiceDispacher$52 implements ISearchUserCallback2 {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback;

    ConversationServiceDispacher$52(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback) {
        this.dispatcher = dispatcher;
        this.userCallback = userCallback;
    }

    /**
     * Results are discarded when userCallback is null, and a null searchUserResult reaches the
     * receiver as null together with errorCode and errorMessage.
     */
    @Override
    public void onResult(int errorCode, String errorMessage, SearchUserResult searchUserResult) {
        if (this.userCallback != null) {
            this.userCallback.onResult(errorCode, errorMessage, searchUserResult != null ? searchUserResult.toLocalSearchUserResult() : null);
        }
    }
}
