/*
 * Adapts a conversation-creation result to the local ICommonConversationOperateCallback,
 * converting the new Conversation through ModelConverterUtil and filling in an empty error
 * message.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$39 implements ICreateConversationCallback {
    final ConversationServiceDispacher dispatcher;
    final ICommonConversationOperateCallback callback;

    ConversationServiceDispacher$39(ConversationServiceDispacher dispatcher, ICommonConversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The SaaS create callback carries no message, so an empty string fills the local szErrMsg
     * slot, and receivers have to judge success by nErrCode alone.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv) {
        this.callback.onResult(nErrCode, ModelConverterUtil.convertToLocalModelConversation(conv), "");
    }
}
