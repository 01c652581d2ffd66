package com.tencent.weworklocal.foundation.callback;

/**
 * The number of members of a department.
 */
public interface IGetPartyMemberCountCallback {
    void onResult(int errorCode, int count);
}
