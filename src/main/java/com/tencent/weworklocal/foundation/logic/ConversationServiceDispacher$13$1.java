/*
 * Second stage of the collected-conversation search: it receives the saas results, converts each
 * to the local model and appends them after the local results already in the list shared with
 * ConversationServiceDispacher$13. It then delivers the merged array to the original local
 * callback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.model.Conversation;

import java.util.List;

import unnamed.Logger2;

class ConversationServiceDispacher$13$1 implements IConversationListCallback {

    final ConversationServiceDispacher$13 this$1;
    final List val$conversationList;

    ConversationServiceDispacher$13$1(ConversationServiceDispacher$13 outer, List conversationList) {
        this.this$1 = outer;
        this.val$conversationList = conversationList;
    }

    @Override
    public void onResult(int nErrCode, com.tencent.wework.foundation.model.Conversation[] conversations) {
        Logger2.i("ConversationServiceDispacher",
                new Object[]{"SearchCollectedConversations CloudService saas errorCode: " + nErrCode + " conversations length: " + (
                        conversations == null ? 0 : conversations.length)});
        // On a saas error or an empty result, nothing is appended, yet nErrCode is still passed
        // on. The caller can therefore get local results with a nonzero code.
        if (nErrCode == 0 && conversations != null && conversations.length > 0) {
            final com.tencent.wework.foundation.model.Conversation[] array = conversations;
            int nLen = array.length;

            for (int index = 0; index < nLen; ++index) {
                com.tencent.wework.foundation.model.Conversation conversation = array[index];
                this.val$conversationList.add(conversation.toLocalConversation());
            }
        }

        // With 2 local and 3 saas hits, the array has 5 entries, local ones first; toArray with a
        // zero-length array allocates one of the exact size.
        this.this$1.val$conversationCallback.onResult(nErrCode,
                (com.tencent.weworklocal.foundation.model.Conversation[]) this.val$conversationList.toArray(new com.tencent.weworklocal.foundation.model.Conversation[0]));
    }
}
