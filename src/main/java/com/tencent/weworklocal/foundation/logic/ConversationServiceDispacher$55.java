/*
 * Relays a SaaS conversation-search result to the callback stored as conversationStrangerCallback,
 * converting it with toLocalSearchConversationResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;

class ConversationServiceDispacher$55 implements ISearchConversationCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback;
    /**
     * The callback that receives every result this handler gets; when it is null, results are
     * dropped.
     */
    final com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationStrangerCallback;

    ConversationServiceDispacher$55(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationCallback, com.tencent.weworklocal.foundation.callback.ISearchConversationCallback conversationStrangerCallback) {
        this.dispatcher = dispatcher;
        this.conversationCallback = conversationCallback;
        this.conversationStrangerCallback = conversationStrangerCallback;
    }

    /**
     * Results go to conversationStrangerCallback. A null searchConversationResult is forwarded as
     * null without conversion, so the receiver may get only an error code.
     */
    @Override
    public void onResult(int errorCode, SearchConversationResult searchConversationResult) {
        if (this.conversationStrangerCallback != null) {
            this.conversationStrangerCallback.onResult(errorCode, searchConversationResult != null ? searchConversationResult.toLocalSearchConversationResult() : null);
        }
    }
}
