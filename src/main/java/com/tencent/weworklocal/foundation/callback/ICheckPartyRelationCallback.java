package com.tencent.weworklocal.foundation.callback;

/**
 * Result of relating a department to the current position in the tree; relation is the core's relation code.
 */
public interface ICheckPartyRelationCallback {
    void onResult(int errCode, int relation);
}
