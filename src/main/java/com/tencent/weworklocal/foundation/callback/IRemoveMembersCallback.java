package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of removing (or revoking) members of a group.
 */
public interface IRemoveMembersCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
