/*
 * Adapts a saas common conversation-operation callback to the local ICoversationOperateCallback,
 * converting the conversation to its local form.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;

class ConversationServiceDispacher$30 implements ICommonConversationOperateCallback {

    final ConversationServiceDispacher this$0;
    final ICoversationOperateCallback val$callback;

    ConversationServiceDispacher$30(ConversationServiceDispacher dispacher,
                                    ICoversationOperateCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int nErrCode, Conversation conversation, String s) {
        // The local callback takes only a code and a conversation, so the saas message string is
        // not passed on.
        val$callback.onResult(nErrCode, conversation.toLocalConversation());
    }
}
