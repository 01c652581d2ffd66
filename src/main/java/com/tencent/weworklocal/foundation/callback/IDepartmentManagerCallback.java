package com.tencent.weworklocal.foundation.callback;

/**
 * Result of an add, rename, move or delete of a department.
 */
public interface IDepartmentManagerCallback {
    void onResult(int result);
}
