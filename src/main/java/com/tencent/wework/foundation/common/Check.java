package com.tencent.wework.foundation.common;

/**
 * Switch of the foundation layer's checks: while ThrowError is set a failed check throws,
 * otherwise it is only logged. Screens that run core calls off the main thread clear it for
 * their lifetime and put the old value back.
 */
public final class Check {

    public static volatile boolean ThrowError = true;

    private Check() {
    }
}
