package com.tencent.weworklocal.foundation.callback;

/**
 * Generic core answer: a code, two numbers whose meaning the call defines, and serialized data.
 */
public interface ICommonCallback {
    void call(int errorCode, long value, long extra, byte[] data);
}
