package com.tencent.weworklocal.foundation.callback;

/**
 * Result of fetching a group's QR code: the image bytes, or null on failure.
 */
public interface GetConversationQRCodeCallback {
    void onResult(int errorCode, byte[] qrCode);
}
