package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of removing members.
 */
public interface IRemoveMembersCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
