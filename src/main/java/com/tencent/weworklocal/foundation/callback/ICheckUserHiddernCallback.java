package com.tencent.weworklocal.foundation.callback;

/**
 * Result of the hidden-user check: the ids among those asked about that are visible.
 */
public interface ICheckUserHiddernCallback {
    void onResult(int resultCode, long[] visibleIds);
}
