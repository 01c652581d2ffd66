package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of adding members: the conversation and the serialized tips.
 */
public interface IConversationAddMemberCallback {
    void onResult(int errorCode, Conversation conversation, byte[] data);
}
