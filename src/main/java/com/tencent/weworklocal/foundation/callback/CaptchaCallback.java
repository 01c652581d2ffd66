package com.tencent.weworklocal.foundation.callback;

/**
 * Result of verifying a third-party encryption SDK captcha: 0 means the captcha was accepted.
 */
public interface CaptchaCallback {
    void onResult(int errorCode);
}
