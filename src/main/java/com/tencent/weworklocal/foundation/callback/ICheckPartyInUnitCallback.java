package com.tencent.weworklocal.foundation.callback;

/**
 * Result of checking whether a department lies in a unit (or on a unit's path).
 */
public interface ICheckPartyInUnitCallback {
    void onResult(int errorCode, boolean inUnit);
}
