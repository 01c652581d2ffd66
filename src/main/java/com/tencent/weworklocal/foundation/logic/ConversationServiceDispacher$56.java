/*
 * Forwards a SaaS message-search result to an optional local ISearchMessageCallback after
 * converting it with toLocalSearchMessageResult.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;

class ConversationServiceDispacher$56 implements ISearchMessageCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageCallback;

    ConversationServiceDispacher$56(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageCallback) {
        this.dispatcher = dispatcher;
        this.messageCallback = messageCallback;
    }

    /**
     * A null messageCallback means nothing is delivered; a null searchMessageResult skips the
     * conversion and reaches the receiver as null alongside errorCode.
     */
    @Override
    public void onResult(int errorCode, SearchMessageResult searchMessageResult) {
        if (this.messageCallback != null) {
            this.messageCallback.onResult(errorCode, searchMessageResult != null ? searchMessageResult.toLocalSearchMessageResult() : null);
        }
    }
}
