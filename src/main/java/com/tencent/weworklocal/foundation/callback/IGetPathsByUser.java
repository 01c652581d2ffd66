package com.tencent.weworklocal.foundation.callback;

/**
 * A user's department path as display text.
 */
public interface IGetPathsByUser {
    void onResult(int errorCode, String path);
}
