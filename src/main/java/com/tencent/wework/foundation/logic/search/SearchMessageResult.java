package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Message;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * The messages a SaaS search found, read page by page through iterator().
 */
public class SearchMessageResult {

    private final Message[] mMessages;

    public SearchMessageResult(Message[] messages) {
        mMessages = messages == null ? new Message[0] : messages;
    }

    public int getSize() {
        return mMessages.length;
    }

    public PageIterator iterator() {
        return new PageIterator(mMessages);
    }

    /** The same messages seen locally, keeping this result as their origin. */
    public com.tencent.weworklocal.foundation.logic.search.SearchMessageResult toLocalSearchMessageResult() {
        return ModelConverterUtil.convertToLocalModelSearchMessageResult(this);
    }
}
