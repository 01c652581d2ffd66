package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.RedEnvelopesGrabHongBaoResult;

/**
 * Result of grabbing a red envelope.
 */
public interface IRedEnvelopeGrabCallBack {
    void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult result);
}
