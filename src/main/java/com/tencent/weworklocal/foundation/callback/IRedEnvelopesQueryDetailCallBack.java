/*
 * One listener method reports a detail query with a success flag, a code and a result object.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.RedEnvelopesQueryDetailResult;

/**
 * Details of a red envelope.
 */
public interface IRedEnvelopesQueryDetailCallBack {
    void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult result);
}
