package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * A single message (picked, translated, collapsed; the call defines it).
 */
public interface IPickMessageCallback {
    void onResult(int errorCode, Message message);
}
