/*
 * Relays a SaaS conversation-search result to an optional local ISearchConversationCallback after
 * converting it with toLocalSearchConversationResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;

class ConversationServiceDispacher$50 implements ISearchConversationCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback;

    ConversationServiceDispacher$50(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback) {
        this.dispatcher = dispatcher;
        this.conversationCallback = conversationCallback;
    }

    /**
     * Nothing is sent when conversationCallback is null. A null result is passed on as null, since
     * converting it is skipped, so a receiver can get an error code with no result object.
     */
    @Override
    public void onResult(int errorCode, SearchConversationResult searchConversationResult) {
        if (this.conversationCallback != null) {
            this.conversationCallback.onResult(errorCode, searchConversationResult != null ? searchConversationResult.toLocalSearchConversationResult() : null);
        }
    }
}
