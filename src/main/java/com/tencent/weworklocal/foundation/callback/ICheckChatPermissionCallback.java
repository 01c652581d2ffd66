package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * Result of a chat permission check: on success users are the checked users that may be chatted with.
 */
public interface ICheckChatPermissionCallback {
    void onResult(int errCode, String errMsg, User[] users);
}
