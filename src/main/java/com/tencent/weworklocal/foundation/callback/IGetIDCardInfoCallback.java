package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.IDCardInfo;

/**
 * The real-name ID card info of the current user.
 */
public interface IGetIDCardInfoCallback {
    void onResult(int errorCode, IDCardInfo idCardInfo);
}
