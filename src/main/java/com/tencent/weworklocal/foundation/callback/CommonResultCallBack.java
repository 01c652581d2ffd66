package com.tencent.weworklocal.foundation.callback;

/**
 * Plain result code of an operation, 0 on success.
 */
public interface CommonResultCallBack {
    void onResult(int result);
}
