package com.tencent.weworklocal.foundation.callback;

/**
 * Signals that the session list has been fetched again.
 */
public interface IFetchSessionListCallback {
    void onResult();
}
