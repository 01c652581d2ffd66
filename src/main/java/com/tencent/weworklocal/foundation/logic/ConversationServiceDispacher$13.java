/*
 * First stage of the collected-conversation search: it takes the local search result, copies any
 * conversations into a fresh list and then starts the saas search with the same keyword.
 * ConversationServiceDispacher$13$1 appends the saas hits to that list and calls the original
 * callback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IConversationListCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Logger2;

class ConversationServiceDispacher$13 implements IConversationListCallback {

    final ConversationServiceDispacher this$0;
    final IConversationListCallback val$conversationCallback;
    /**
     * Kept so the saas search runs with the same keyword as the local one.
     */
    final String val$keyword;

    ConversationServiceDispacher$13(ConversationServiceDispacher dispacher, String keyword,
                                    IConversationListCallback callback) {
        this.this$0 = dispacher;
        this.val$keyword = keyword;
        this.val$conversationCallback = callback;
    }

    @Override
    public void onResult(int nErrCode, final Conversation[] conversations) {
        Logger2.i("ConversationServiceDispacher", new Object[]{
                "SearchCollectedConversations CloudService local errorCode: " + nErrCode + " conversations length: " + (
                        conversations == null ? 0 : conversations.length)});
        // A new list is made for each result; the nested callback appends to this same instance.
        final ArrayList conversationList = new ArrayList();
        // A local error or an empty local result does not stop the saas search; the list simply
        // starts empty.
        if (nErrCode == 0 && conversations != null && conversations.length > 0) {
            conversationList.addAll(Arrays.asList(conversations));
        }

        // local results are merged with the saas results in the nested callback
        ConversationServiceDispacher.getSaasService().SearchCollectedConversations(val$keyword,
                new ConversationServiceDispacher$13$1(this, conversationList));
    }
}
