package com.tencent.weworklocal.foundation.callback;

/**
 * Result of checking several departments at once: inUnit[i] answers partyIds[i].
 */
public interface ICheckPartyInUnitBatchCallback {
    void onResult(int errorCode, long[] partyIds, boolean[] inUnit);
}
