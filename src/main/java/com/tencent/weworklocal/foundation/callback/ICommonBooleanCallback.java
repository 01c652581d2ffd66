package com.tencent.weworklocal.foundation.callback;

/**
 * A yes/no answer.
 */
public interface ICommonBooleanCallback {
    void onResult(boolean result);
}
