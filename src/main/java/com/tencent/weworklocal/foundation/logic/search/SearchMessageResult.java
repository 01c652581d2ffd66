package com.tencent.weworklocal.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * The messages a search found, read page by page through iterator(). A result converted from the
 * SaaS layer keeps the SaaS result it came from.
 */
public class SearchMessageResult {

    private final Message[] mMessages;
    private com.tencent.wework.foundation.logic.search.SearchMessageResult mSaasResult;

    public SearchMessageResult(Message[] messages) {
        mMessages = messages == null ? new Message[0] : messages;
    }

    public int getSize() {
        return mMessages.length;
    }

    public PageIterator iterator() {
        return new PageIterator(mMessages);
    }

    public com.tencent.wework.foundation.logic.search.SearchMessageResult getSaasSearchMessageResult() {
        return mSaasResult;
    }

    public void setSaasSearchMessageResult(com.tencent.wework.foundation.logic.search.SearchMessageResult saasResult) {
        mSaasResult = saasResult;
    }
}
