package com.tencent.weworklocal.foundation.callback;

/**
 * Result of an OAuth2 uri check; data is the serialized answer of the core (the auth code message).
 */
public interface CheckUriOAuth2Callback2 {
    void onResult(int errorCode, byte[] data);
}
