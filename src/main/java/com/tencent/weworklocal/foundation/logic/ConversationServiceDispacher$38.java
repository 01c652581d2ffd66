/*
 * Passes a SaaS picked-message result on to the local IPickMessageCallback after
 * ModelConverterUtil converts the Message to the local model, keeping errCode unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$38 implements IPickMessageCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback;

    ConversationServiceDispacher$38(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The same code path serves success and failure, and the converted message is handed over
     * whatever errCode holds.
     */
    @Override
    public void onResult(int errCode, Message message) {
        this.callback.onResult(errCode, ModelConverterUtil.convertToLocalModelMessage(message));
    }
}
