package com.tencent.wework.foundation.callback;

/**
 * Signals that the SaaS session list has been fetched again.
 */
public interface IFetchSessionListCallback {
    void onResult();
}
