package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * A user, or the serialized WeChat contact when the id is not a colleague.
 */
public interface IGetUserOrWeixinCallback {
    void onResult(int errorCode, User user, byte[] weixinInfo);
}
