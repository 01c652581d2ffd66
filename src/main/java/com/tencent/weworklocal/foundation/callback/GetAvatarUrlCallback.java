package com.tencent.weworklocal.foundation.callback;

/**
 * Result of looking up an avatar url.
 */
public interface GetAvatarUrlCallback {
    void onResult(int result, String avatarUrl);
}
