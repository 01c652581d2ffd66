/*
 * Adapts a search-message result from the com.tencent.wework callback interface to the weworklocal
 * one: the error code passes through unchanged, and the result is converted with
 * toLocalSearchMessageResult before it reaches val$messageFullCallback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;

class ConversationServiceDispacher$57 implements ISearchMessageCallback {
    final /* synthetic */ ConversationServiceDispacher this$0;
    final /* synthetic */ com.tencent.weworklocal.foundation.callback.ISearchMessageCallback val$messageCallback;
    final /* synthetic */ com.tencent.weworklocal.foundation.callback.ISearchMessageCallback val$messageFullCallback;

    ConversationServiceDispacher$57(ConversationServiceDispacher conversationServiceDispacher, com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageCallback, com.tencent.weworklocal.foundation.callback.ISearchMessageCallback messageFullCallback) {
        this.this$0 = conversationServiceDispacher;
        this.val$messageCallback = messageCallback;
        this.val$messageFullCallback = messageFullCallback;
    }

    @Override
    public void onResult(int errorCode, SearchMessageResult result) {
        // With no val$messageFullCallback the result is dropped; a null result is passed on as
        // null rather than converted.
        if (this.val$messageFullCallback != null) {
            this.val$messageFullCallback.onResult(errorCode, result != null ? result.toLocalSearchMessageResult() : null);
        }
    }
}
