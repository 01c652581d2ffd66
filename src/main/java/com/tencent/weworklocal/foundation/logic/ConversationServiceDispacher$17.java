/*
 * Adapts the saas pick-message callback to the local one, converting the picked message to the
 * local model with ModelConverterUtil and keeping the error code.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$17 implements IPickMessageCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback;

    ConversationServiceDispacher$17(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IPickMessageCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Message msg) {
        // The message is converted whatever the error code, so the converter gets whatever the
        // service passed, including on failure.
        callback.onResult(errCode, ModelConverterUtil.convertToLocalModelMessage(msg));
    }
}
