package com.tencent.weworklocal.foundation.callback;

/**
 * One-shot result carrying an arbitrary value; the receiver casts it to what the call promised.
 */
public interface Callback1 {
    void onResult(Object obj);
}
