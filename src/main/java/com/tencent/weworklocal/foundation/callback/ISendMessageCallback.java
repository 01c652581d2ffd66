/*
 * Two listener methods report a send's progress and its final code, conversation and message.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * Progress and result of sending a message.
 */
public interface ISendMessageCallback {
    void onResult(int errorCode, Conversation conversation, Message message);

    /**
     * The value now is measured against total.
     */
    void onProgress(Message message, long now, long total);
}
