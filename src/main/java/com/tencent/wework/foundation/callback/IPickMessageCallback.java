/*
 * Delivers one SaaS message together with its result code.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * A single SaaS message.
 */
public interface IPickMessageCallback {
    void onResult(int errorCode, Message message);
}
