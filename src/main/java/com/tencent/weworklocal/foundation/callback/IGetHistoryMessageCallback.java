package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * Messages of a conversation, oldest first.
 */
public interface IGetHistoryMessageCallback {
    void onResult(int errorCode, Message[] messages);
}
