/*
 * Holds a search's conversations, with null turned into an empty array so that getSize and the
 * iterators never see null; each iterator() call starts again from the first page.
 */
package com.tencent.weworklocal.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * The conversations a search found, read page by page through iterator().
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
}
