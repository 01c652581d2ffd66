package com.tencent.weworklocal.foundation.callback;

/**
 * Final state of a file check: its code and each file's serialized status.
 */
public interface IFileCheckStateCallback {
    void onResult(int errCode, byte[][] statusDatas);
}
