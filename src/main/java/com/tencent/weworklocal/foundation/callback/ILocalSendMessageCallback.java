package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * Progress and result of sending a message. onBeforeNet is called before the message goes to
 * the network; the receiver answers through the native callback (1 = refuse, the given errorCode
 * = go on; 0 with data = send the given message instead).
 */
public interface ILocalSendMessageCallback {
    void onBeforeNet(int errorCode, Conversation conversation, Message message, CommonNativeCallback nativeCallback);

    void onResult(int errorCode, Conversation conversation, Message message);

    void onProgress(Message message, long now, long total);
}
