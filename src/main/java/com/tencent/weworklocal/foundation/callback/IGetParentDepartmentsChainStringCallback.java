package com.tencent.weworklocal.foundation.callback;

/**
 * A department path as ids and names, root first.
 */
public interface IGetParentDepartmentsChainStringCallback {
    void onResult(int errorCode, long[] deptIds, String[] deptNames);
}
