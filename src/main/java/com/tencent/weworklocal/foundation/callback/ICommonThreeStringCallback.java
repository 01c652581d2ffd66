package com.tencent.weworklocal.foundation.callback;

/**
 * Result code with three strings (for a download: local path, alternate path and id or name).
 */
public interface ICommonThreeStringCallback {
    void onResult(int errorCode, String first, String second, String third);
}
