package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * The root department of the organisation.
 */
public interface IGetRootPartyCallback {
    void onResult(int errorCode, Department root);
}
