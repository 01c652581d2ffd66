package com.tencent.weworklocal.foundation.callback;

/**
 * The approval list: a code and the serialized list.
 */
public interface IGetApplyListCallback {
    void onResult(int errorCode, byte[] data);
}
