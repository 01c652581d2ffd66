package com.tencent.wework.foundation.callback;

/**
 * SaaS result code with a string value.
 */
public interface ICommonStringCallback {
    void onResult(int errorCode, String value);
}
