package com.tencent.weworklocal.foundation.callback;

/**
 * Result of a chat rule query: the vids the rule denies and the vids that need an application.
 */
public interface ICharRuleResultCallback {
    void onResult(int errorCode, long[] denyVids, long[] applyVids);
}
