package com.tencent.weworklocal.foundation.common;

import android.os.Looper;

import unnamed.Logger2;

/**
 * Thread checks of the foundation layer. The core's objects may only be used on the main thread;
 * a call from another thread throws while {@link com.tencent.wework.foundation.common.Check#ThrowError}
 * is set and is only logged otherwise.
 */
public final class Check {
    private static final String TAG = "Check";

    private Check() {
    }

    public static void ensureInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        String msg = "not in main thread: " + Thread.currentThread().getName();
        if (com.tencent.wework.foundation.common.Check.ThrowError) {
            throw new IllegalStateException(msg);
        }
        Logger2.w(TAG, msg);
    }
}
