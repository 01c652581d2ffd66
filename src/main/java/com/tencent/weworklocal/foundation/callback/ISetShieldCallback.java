package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of muting or unmuting a conversation.
 */
public interface ISetShieldCallback {
    void onResult(int errorCode, Conversation conversation);
}
