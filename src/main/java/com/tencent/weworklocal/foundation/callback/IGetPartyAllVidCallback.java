package com.tencent.weworklocal.foundation.callback;

/**
 * The vids of every member in a department's subtree.
 */
public interface IGetPartyAllVidCallback {
    void onResult(int errorCode, long[] vids);
}
