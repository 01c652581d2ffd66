package com.tencent.weworklocal.foundation.callback;

/**
 * Progress of a file-check chain: the step text and how far it got.
 */
public interface IFtnProgressCallback {
    void onProgress(String step, int current, int total);
}
