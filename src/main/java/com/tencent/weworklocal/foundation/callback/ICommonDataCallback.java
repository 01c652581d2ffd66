package com.tencent.weworklocal.foundation.callback;

/**
 * Serialized data answered by the core.
 */
public interface ICommonDataCallback {
    void onResult(byte[] data);
}
