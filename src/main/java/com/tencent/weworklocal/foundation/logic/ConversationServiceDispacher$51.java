/*
 * Passes a SaaS message-search result to an optional local ISearchMessageCallback, converting it
 * with toLocalSearchMessageResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;

class ConversationServiceDispacher$51 implements ISearchMessageCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageCallback;

    ConversationServiceDispacher$51(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageCallback) {
        this.dispatcher = dispatcher;
        this.messageCallback = messageCallback;
    }

    /**
     * When messageCallback is null the result is dropped; a null searchMessageResult is forwarded
     * as null rather than converted, so receivers handle a missing result.
     */
    @Override
    public void onResult(int errorCode, SearchMessageResult searchMessageResult) {
        if (this.messageCallback != null) {
            this.messageCallback.onResult(errorCode, searchMessageResult != null ? searchMessageResult.toLocalSearchMessageResult() : null);
        }
    }
}
