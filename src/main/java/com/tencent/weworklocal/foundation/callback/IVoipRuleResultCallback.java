package com.tencent.weworklocal.foundation.callback;

/**
 * Result of a call-permission rule query.
 */
public interface IVoipRuleResultCallback {
    void onResult(int errorCode, boolean voipApply, boolean voipDeny);
}
