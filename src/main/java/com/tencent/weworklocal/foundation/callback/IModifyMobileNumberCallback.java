package com.tencent.weworklocal.foundation.callback;

/**
 * Result of changing the mobile number.
 */
public interface IModifyMobileNumberCallback {
    void onResult(int serverRetCode, String tips, byte[] pbData);
}
