package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * The conversations a SaaS search found, read page by page through iterator().
 */
public class SearchConversationResult {

    private final Conversation[] mConversations;

    public SearchConversationResult(Conversation[] conversations) {
        mConversations = conversations == null ? new Conversation[0] : conversations;
    }

    public int getSize() {
        return mConversations.length;
    }

    public PageIterator iterator() {
        return new PageIterator(mConversations);
    }

    /** The same conversations seen locally (they route back to the SaaS layer). */
    public com.tencent.weworklocal.foundation.logic.search.SearchConversationResult toLocalSearchConversationResult() {
        return new com.tencent.weworklocal.foundation.logic.search.SearchConversationResult(
                ModelConverterUtil.convertToLocalModelConversationList(mConversations));
    }
}
