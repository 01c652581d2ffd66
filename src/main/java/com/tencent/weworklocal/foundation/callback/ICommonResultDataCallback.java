package com.tencent.weworklocal.foundation.callback;

/**
 * Result of a core call that answers with serialized protobuf data: errorCode 0 is success, and
 * data is then the message the call names (empty on failure).
 */
public interface ICommonResultDataCallback {
    void onResult(int errorCode, byte[] data);
}
