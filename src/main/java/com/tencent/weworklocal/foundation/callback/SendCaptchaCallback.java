package com.tencent.weworklocal.foundation.callback;

/**
 * Result of sending a captcha for the third-party encryption SDK: whether it was sent and a tip.
 */
public interface SendCaptchaCallback {
    void onResult(int errorCode, boolean sent, String tips);
}
