package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * Messages newer than a given one, with the conversation they belong to.
 */
public interface IGetNewerMessageCallback {
    void onResult(int errorCode, Conversation conversation, Message[] messages);
}
