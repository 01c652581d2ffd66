package com.tencent.wework.foundation.callback;

/**
 * A yes/no answer of the SaaS layer.
 */
public interface ICommonBooleanCallback {
    void onResult(boolean result);
}
