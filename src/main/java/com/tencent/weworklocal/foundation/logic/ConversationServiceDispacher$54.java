/*
 * Passes a SaaS conversation-search result to an optional local ISearchConversationCallback after
 * converting it with toLocalSearchConversationResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;

class ConversationServiceDispacher$54 implements ISearchConversationCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback;

    ConversationServiceDispacher$54(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback) {
        this.dispatcher = dispatcher;
        this.conversationCallback = conversationCallback;
    }

    /**
     * The result is dropped when conversationCallback is null. A null searchConversationResult is
     * forwarded as null instead of being converted, so the receiver must handle an error code
     * arriving without a result.
     */
    @Override
    public void onResult(int errorCode, SearchConversationResult searchConversationResult) {
        if (this.conversationCallback != null) {
            this.conversationCallback.onResult(errorCode, searchConversationResult != null ? searchConversationResult.toLocalSearchConversationResult() : null);
        }
    }
}
