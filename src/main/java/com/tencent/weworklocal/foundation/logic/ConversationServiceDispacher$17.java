package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * Forwards a picked message, converting the saas message to the local model with
 * ModelConverterUtil. The error code is passed through unchanged.
 */
class ConversationServiceDispacher$17 implements IPickMessageCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.IPickMessageCallback val$callback;

    ConversationServiceDispacher$17(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, Message msg) {
        val$callback.onResult(errCode, ModelConverterUtil.convertToLocalModelMessage(msg));
    }
}
