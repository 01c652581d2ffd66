package com.tencent.weworklocal.foundation.callback;

/**
 * Result code with a string value (a name, a path, an error text; the call defines it).
 */
public interface ICommonStringCallback {
    void onResult(int errorCode, String value);
}
