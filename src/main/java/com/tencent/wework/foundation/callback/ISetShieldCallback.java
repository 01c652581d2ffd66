package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of muting a conversation.
 */
public interface ISetShieldCallback {
    void onResult(int errorCode, Conversation conversation);
}
