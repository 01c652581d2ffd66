package com.tencent.wework.common.intent;

import android.content.Intent;
import android.os.Parcelable;

import unnamed.CallbackWrapper;

/**
 * Reads a callback that a screen was started with (put in its intent by CallbackWrapper.wrap).
 */
public class PendingMethod {
    private PendingMethod() {
    }

    /** The callback under key in intent; null when the intent has none there. */
    public static Object getPendingMethod(Intent intent, String key) {
        Parcelable wrapper = intent == null ? null : intent.getParcelableExtra(key);
        return wrapper instanceof CallbackWrapper ? ((CallbackWrapper) wrapper).get() : null;
    }
}
