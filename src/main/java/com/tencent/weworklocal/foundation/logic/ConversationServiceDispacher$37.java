/*
 * Bridges a SaaS picked-message result to the local IPickMessageCallback, converting the Message
 * with ModelConverterUtil.convertToLocalModelMessage before it is forwarded along with the error
 * code.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$37 implements IPickMessageCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback;

    ConversationServiceDispacher$37(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The conversion runs before the callback is invoked, so the local side receives only
     * local-model messages and never a SaaS Message object.
     */
    @Override
    public void onResult(int errCode, Message message) {
        this.callback.onResult(errCode, ModelConverterUtil.convertToLocalModelMessage(message));
    }
}
