package com.tencent.weworklocal.foundation.callback;

/**
 * Result of binding (or verifying) an account while logged in.
 */
public interface ILocalLoginedBindWxCallback {
    void onResult(int serverRetCode, int inviteResultCode, int retCode, String tips, byte[] pbData);
}
