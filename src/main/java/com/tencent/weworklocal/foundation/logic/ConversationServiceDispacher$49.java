/*
 * Relays a SaaS user-search result to an optional local ISearchUserCallback2, converting the
 * SearchUserResult with toLocalSearchUserResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.search.SearchUserResult;

class ConversationServiceDispacher$49 implements ISearchUserCallback2 {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback;

    ConversationServiceDispacher$49(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback) {
        this.dispatcher = dispatcher;
        this.userCallback = userCallback;
    }

    /**
     * A null userCallback means the result is dropped; a null searchUserResult is forwarded as
     * null without conversion, so receivers must accept a null result with any error code.
     */
    @Override
    public void onResult(int errorCode, String errorMessage, SearchUserResult searchUserResult) {
        if (this.userCallback != null) {
            this.userCallback.onResult(errorCode, errorMessage, searchUserResult != null ? searchUserResult.toLocalSearchUserResult() : null);
        }
    }
}
